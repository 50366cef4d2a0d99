/*
 * Tests image encoding, the waybill finder and its algorithm parameters on a 100 x 80 Mono8
 * picture made in code. parcel builds the picture with or without a bright label, SaveImage
 * encodes it to BMP, PNG and JPEG, and decode reads the result back with ImageIO so that pixel
 * values can be compared. The waybill tests first set algorithm keys on the handle. They then
 * locate the label either in a given picture or in frames grabbed from a PNG written into the
 * reader's directory, and check its position, its size and the cropped image.
 */
package QuaneLia;

import static QuaneLia.MvCodeReaderCtrl.*;
import static QuaneLia.MvCodeReaderCtrlDefine.*;
import static QuaneLia.MvCodeReaderCtrlDefine.MV_CODEREADER_IMAGE_TYPE.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageTest {
    private static final int W = 100, H = 80;

    /** A dark picture, with a bright 40 x 30 label at (20, 10) when labelled. */
    private static byte[] parcel(boolean labelled) {
        // Pixels are row-major at one byte each, so pixel (x, y) is at index y * W + x.
        byte[] px = new byte[W * H];
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++)
                px[y * W + x] = (byte) (labelled && x >= 20 && x < 60 && y >= 10 && y < 40 ? 230 : 40 + x % 20);
        return px;
    }

    private static BufferedImage decode(byte[] file, int length) throws Exception {
        // Only the first length bytes are read, because the output buffer is larger than the
        // encoded image.
        return ImageIO.read(new ByteArrayInputStream(file, 0, length));
    }

    @Test
    void saveImageWritesFilesThatDecode() throws Exception {
        Handle h = Readers.open("SAVE", Readers.QR);
        MV_CODEREADER_SAVE_IMAGE_PARAM_EX p = new MV_CODEREADER_SAVE_IMAGE_PARAM_EX();
        p.pData = parcel(true);
        p.nDataLen = W * H;
        p.enPixelType = MvCodeReaderGvspPixelType.PixelType_CodeReader_Gvsp_Mono8;
        p.nWidth = W;
        p.nHeight = H;
        // SaveImage is given the limit in nBufferSize, not the array length.
        p.pImageBuffer = new byte[64 * 1024];
        p.nBufferSize = p.pImageBuffer.length;
        p.nJpgQuality = 90;
        for (MV_CODEREADER_IMAGE_TYPE type : new MV_CODEREADER_IMAGE_TYPE[] {MV_CODEREADER_IMAGE_BMP, MV_CODEREADER_IMAGE_PNG, MV_CODEREADER_IMAGE_JPEG}) {
            p.enImageType = type;
            assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SaveImage(h, p));
            BufferedImage image = decode(p.pImageBuffer, p.nImageLen);
            assertEquals(W, image.getWidth());
            assertEquals(H, image.getHeight());
            // (30, 20) lies inside the label and (80, 60) lies in the background. The tolerance of
            // 3 leaves room for JPEG loss.
            assertEquals(230, image.getRaster().getSample(30, 20, 0), 3);
            assertEquals(40, image.getRaster().getSample(80, 60, 0), 3);
        }
        // A 100-byte limit is too small for the JPEG image that is still selected.
        p.nBufferSize = 100;
        assertEquals(MV_CODEREADER_E_NOENOUGH_BUF, MV_CODEREADER_SaveImage(h, p));
        p.nBufferSize = p.pImageBuffer.length;
        p.nJpgQuality = 0;
        // Quality 0 is rejected for JPEG output.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_SaveImage(h, p));
        p.nJpgQuality = 90;
        p.nDataLen = W * H - 1;
        // A data length one byte short of W * H does not match the given width and height.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_SaveImage(h, p));
        p.nDataLen = W * H;
        p.enImageType = MV_CODEREADER_IMAGE_TIF;
        // TIF is a known image type, but SaveImage does not write it.
        assertEquals(MV_CODEREADER_E_SUPPORT, MV_CODEREADER_SaveImage(h, p));
        p.enImageType = MV_CODEREADER_IMAGE_PNG;
        p.enPixelType = MvCodeReaderGvspPixelType.PixelType_CodeReader_Gvsp_Mono10;
        // PNG output does not accept Mono10 input.
        assertEquals(MV_CODEREADER_E_SUPPORT, MV_CODEREADER_SaveImage(h, p));
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_SaveImage(null, p));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void algorithmParametersReadBack() throws Exception {
        Handle h = Readers.open("ALGO", Readers.QR);
        MV_CODEREADER_LOUTVALUE out = new MV_CODEREADER_LOUTVALUE();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_Algorithm_GetIntValue(h, KEY_WAYBILL_ABILITY, out));
        // The waybill ability key reads 1 without being set.
        assertEquals(1, out.lOutValue);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_Algorithm_SetIntValue(h, KEY_WAYBILL_MAXBILLBARHEIGTHRATIO, 7));
        MV_CODEREADER_Algorithm_GetIntValue(h, KEY_WAYBILL_MAXBILLBARHEIGTHRATIO, out);
        assertEquals(7, out.lOutValue);
        // Unknown key names are rejected by both set and get.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_Algorithm_SetIntValue(h, "WAYBILL_Unknown", 1));
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_Algorithm_GetIntValue(h, "WAYBILL_Unknown", out));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void waybillFoundInAPictureAndItsCrop() throws Exception {
        Handle h = Readers.open("WAYBILL", Readers.QR);
        // Crops are requested as PNG and grown by 5 rows and 30 columns around the label that is
        // found.
        MV_CODEREADER_Algorithm_SetIntValue(h, KEY_WAYBILL_OUTPUTIMAGETYPE, MV_CODEREADER_IMAGE_PNG.getnValue());
        MV_CODEREADER_Algorithm_SetIntValue(h, KEY_WAYBILL_BOUNDARYROW, 5);
        MV_CODEREADER_Algorithm_SetIntValue(h, KEY_WAYBILL_BOUNDARYCOL, 30);
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        // The size of the input picture goes in the info struct, and the pixels are passed
        // separately.
        info.nWidth = W;
        info.nHeight = H;
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetWayBillInfoEx(h, parcel(true), info));
        assertEquals(1, info.pstWaybillList.nWaybillNum);
        assertEquals(MV_CODEREADER_IMAGE_PNG, info.pstWaybillList.enWaybillImageType);
        MV_CODEREADER_WAYBILL_INFO bill = info.pstWaybillList.stWaybillInfo.get(0);
        // The label spans x 20 to 59 and y 10 to 39, so its center is (40, 25) and it is 40 wide
        // and 30 tall.
        assertArrayEquals(new float[] {40, 25, 40, 30, 1}, new float[] {bill.fCenterX, bill.fCenterY, bill.fWidth, bill.fHeight, bill.fConfidence});
        // Columns run from 20 - 30, clipped to 0, up to 60 + 30 = 90, which gives 90. Rows run
        // from 10 - 5 = 5 to 40 + 5 = 45, which gives 40.
        BufferedImage crop = decode(bill.pImageWaybill, bill.nImageLen);
        assertEquals(90, crop.getWidth());  // grown by 30 columns each side, clipped at the left edge
        assertEquals(40, crop.getHeight());
        // A minimum width of 41 is larger than the 40-pixel label, so nothing is found.
        MV_CODEREADER_Algorithm_SetIntValue(h, KEY_WAYBILL_MINWIDTH, 41);
        MV_CODEREADER_GetWayBillInfoEx(h, parcel(true), info);
        assertEquals(0, info.pstWaybillList.stWaybillInfo.size());
        MV_CODEREADER_Algorithm_SetIntValue(h, KEY_WAYBILL_MINWIDTH, 10);
        // The minimum width is lowered first, so the empty result here comes from the missing
        // label.
        MV_CODEREADER_GetWayBillInfoEx(h, parcel(false), info);
        assertEquals(0, info.pstWaybillList.nWaybillNum);
        // A W-byte array is shorter than the W * H pixels the info struct declares, so it is
        // rejected.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_GetWayBillInfoEx(h, new byte[W], info));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void grabbedFramesCarryWaybillsWhenEnabled() throws Exception {
        Handle h = Readers.open("WAYBILL-GRAB");
        // The same picture is written as an 8-bit gray PNG into the reader's directory, and
        // grabbing then shows it.
        BufferedImage picture = new BufferedImage(W, H, BufferedImage.TYPE_BYTE_GRAY);
        picture.getRaster().setDataElements(0, 0, W, H, parcel(true));
        Path dir = Readers.ROOT.resolve("WAYBILL-GRAB");
        ImageIO.write(picture, "png", dir.resolve("parcel.png").toFile());
        // W * H bytes hold exactly one Mono8 frame of the picture.
        byte[] buf = new byte[W * H];
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        // Waybill finding is switched on before grabbing starts.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetWayBillEnable(h, true));
        MV_CODEREADER_StartGrabbing(h);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 2000));
        assertEquals(1, info.pstWaybillList.nWaybillNum);
        assertEquals(40, info.pstWaybillList.stWaybillInfo.get(0).fWidth);
        MV_CODEREADER_SetWayBillEnable(h, false);
        // Two frames are read after switching it off, and only the second frame is checked.
        MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 2000);
        MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 2000);
        assertEquals(0, info.pstWaybillList.stWaybillInfo.size());
        MV_CODEREADER_DestroyHandle(h);
    }
}
