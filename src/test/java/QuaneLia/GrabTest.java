/*
 * Tests frame acquisition by polling: the extended and the older frame info structures,
 * per-channel reads from a bounded frame queue, and a code too long for the older structure. Each
 * test opens a reader whose pictures hold known codes, starts grabbing and reads frames into a
 * buffer of PayloadSize bytes. It then checks frame numbering, code text, code type and corners.
 * Call order is checked as well: a read before grabbing, a second start, a second stop and a start
 * after close all fail with a call-order error.
 */
package QuaneLia;

import static QuaneLia.MvCodeReaderCtrl.*;
import static QuaneLia.MvCodeReaderCtrlDefine.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.Test;

class GrabTest {
    /**
     * Maps the expected code text to its code type value, one entry for each sample picture the
     * GRAB reader is opened with.
     */
    private static final Map<String, Integer> SAMPLE_CODES = new HashMap<>();
    static {
        SAMPLE_CODES.put("HELLO QR", MV_CODEREADER_CODE_TYPE.MV_CODEREADER_CODE_TDCR_QR.getnValue());
        SAMPLE_CODES.put("CODE128-42", MV_CODEREADER_CODE_TYPE.MV_CODEREADER_CODE_BCR_CODE128.getnValue());
        SAMPLE_CODES.put("DM-SAMPLE", MV_CODEREADER_CODE_TYPE.MV_CODEREADER_CODE_TDCR_DM.getnValue());
    }

    @Test
    void pollingReadsEachFrameAndItsCodes() throws Exception {
        Handle h = Readers.open("GRAB", Readers.QR, Readers.CODE128, Readers.DATAMATRIX);
        byte[] buf = new byte[h.PayloadSize];
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 100));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_StartGrabbing(h));
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_StartGrabbing(h));
        // A 10-byte buffer is smaller than a frame. The frame numbers below still start at 1, so
        // this failed read uses up no frame.
        assertEquals(MV_CODEREADER_E_NOENOUGH_BUF, MV_CODEREADER_GetOneFrameTimeoutEx2(h, new byte[10], info, 1000));
        Map<String, Integer> seen = new HashMap<>();
        for (int i = 1; i <= 3; i++) {
            assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 2000));
            assertEquals(i, info.nFrameNum);
            assertEquals(i, info.nTriggerIndex);
            assertEquals(1, info.nChannelID);
            assertEquals(MvCodeReaderGvspPixelType.PixelType_CodeReader_Gvsp_Mono8, info.enPixelType);
            // Mono8 stores one byte per pixel, so the frame length equals width times height.
            assertEquals(info.nWidth * info.nHeight, info.nFrameLen);
            assertTrue(info.bIsGetCode);
            assertEquals(1, info.pstCodeListEx.nCodeNum);
            MV_CODEREADER_BCR_INFO_EX code = info.pstCodeListEx.stBcrInfoEx.get(0);
            assertEquals(code.chCode.length(), code.nLen);
            assertTrue(code.stCornerRightBottom.nX > code.stCornerLeftTop.nX);
            seen.put(code.chCode, code.nBarType);
        }
        // Three frames and three keys, so each sample code appears exactly once with its type, and
        // the map ignores the order in which they came.
        assertEquals(SAMPLE_CODES, seen);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_StopGrabbing(h));
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_StopGrabbing(h));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_CloseDevice(h));
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_StartGrabbing(h));
        // A null handle is refused with a handle error.
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_GetOneFrameTimeoutEx2(null, buf, info, 100));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void deprecatedFormFillsTheOlderStruct() throws Exception {
        Handle h = Readers.open("GRAB-OLD", Readers.CODE128);
        byte[] buf = new byte[h.PayloadSize];
        // The older info struct holds each code as raw bytes plus a length rather than a String.
        MV_CODEREADER_IMAGE_OUT_INFO info = new MV_CODEREADER_IMAGE_OUT_INFO();
        MV_CODEREADER_StartGrabbing(h);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeout(h, buf, info, 2000));
        assertEquals(1, info.nFrameNum);
        assertEquals(1, info.nCodeNumber);
        MV_CODEREADER_BcrInfo code = info.bcrinfoList.get(0);
        assertEquals("CODE128-42", new String(code.chCode, 0, code.nLen, StandardCharsets.UTF_8));
        assertEquals(MV_CODEREADER_CODE_TYPE.MV_CODEREADER_CODE_BCR_CODE128.getnValue(), code.nBarType);
        // The older struct lists the four corner points of the code.
        assertEquals(4, code.pointList.size());
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void channelsAndTheFrameQueue() throws Exception {
        Handle h = Readers.open("GRAB-QUEUE", Readers.QR);
        byte[] buf = new byte[h.PayloadSize];
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        // A frame queue of zero nodes is rejected, while two nodes are accepted.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_SetFrameNodeNum(h, 0));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetFrameNodeNum(h, 2));
        Readers.softwareTrigger(h);
        MV_CODEREADER_StartGrabbing(h);
        // In software trigger mode no frame exists until a trigger is sent, so channel 1 reports
        // no data after 100 ms.
        assertEquals(MV_CODEREADER_E_NODATA, MV_CODEREADER_MSC_GetOneFrameTimeout(h, buf, info, 100, 1));
        // Three triggers go into a two-node queue, so frames 1, 2 and 3 are made and only frames 2
        // and 3 remain to be read.
        for (int i = 0; i < 3; i++) assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetCommandValue(h, "TriggerSoftware"));
        // Channel 2 is rejected as a bad parameter.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_MSC_GetOneFrameTimeout(h, buf, info, 100, 2));
        for (int expected = 2; expected <= 3; expected++) {  // the oldest frame was dropped
            assertEquals(MV_CODEREADER_OK, MV_CODEREADER_MSC_GetOneFrameTimeout(h, buf, info, 100, 1));
            assertEquals(expected, info.nFrameNum);
            assertEquals("HELLO QR", info.pstCodeListEx.stBcrInfoEx.get(0).chCode);
        }
        // Both queued frames have been taken, so the queue is empty again.
        assertEquals(MV_CODEREADER_E_NODATA, MV_CODEREADER_MSC_GetOneFrameTimeout(h, buf, info, 100, 1));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void longCodeWithAnEmoji() throws Exception {
        // The reader is opened with no sample pictures, and the PNG copied into its directory is
        // the image its frames show.
        Handle h = Readers.open("GRAB-LONG");
        Files.copy(Paths.get("src/test/resources/long-qr.png"), Readers.ROOT.resolve("GRAB-LONG/long-qr.png"));
        // The emoji is a surrogate pair: two chars and four UTF-8 bytes. Adding 299 one-byte
        // digits gives 303 bytes.
        String text = "\uD83D\uDCE6" + String.join("", Collections.nCopies(299, "7"));  // 303 bytes
        // The buffer size here is a fixed 65536 bytes rather than PayloadSize.
        byte[] buf = new byte[1 << 16];
        MV_CODEREADER_IMAGE_OUT_INFO old = new MV_CODEREADER_IMAGE_OUT_INFO();
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        MV_CODEREADER_StartGrabbing(h);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeout(h, buf, old, 2000));
        MV_CODEREADER_BcrInfo cut = old.bcrinfoList.get(0);
        // The older struct cuts the code. Its 254 chars are the emoji's 2 chars plus 252 digits,
        // which is 4 + 252 = 256 UTF-8 bytes.
        assertEquals(text.substring(0, 254), new String(cut.chCode, 0, cut.nLen, StandardCharsets.UTF_8));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 2000));
        // The extended struct carries the whole 303-byte text.
        assertEquals(text, info.pstCodeListEx.stBcrInfoEx.get(0).chCode);
        MV_CODEREADER_DestroyHandle(h);
    }
}
