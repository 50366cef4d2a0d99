/*
 * Lists the attached code readers, then opens the first one, starts acquisition and polls up to
 * three frames, printing each frame's number, size and decoded codes with their type names. The
 * device handle goes through a fixed order: create, open, start grabbing and read frames, then
 * stop, close and destroy in reverse. The pixel buffer is sized once from the reader's PayloadSize
 * node and reused for every frame, as is the frame info object that the read call fills.
 */
import java.util.ArrayList;

import QuaneLia.MvCodeReaderCtrl;
import QuaneLia.MvCodeReaderCtrlDefine.*;

import static QuaneLia.MvCodeReaderCtrlDefine.MV_CODEREADER_OK;

/** Enumerates the readers, opens the first, grabs a few frames and prints their codes. */
public class ReadCodes {
    public static void main(String[] args) throws Exception {
        ArrayList<MV_CODEREADER_DEVICE_INFO> readers = MvCodeReaderCtrl.MV_CODEREADER_EnumDevices();
        if (readers.isEmpty()) {
            System.out.println("no reader found");
            return;
        }
        MV_CODEREADER_DEVICE_INFO first = readers.get(0);
        // Serial number and model name come from the GigE part of the device info.
        System.out.println("reader " + first.stGigEInfo.chSerialNumber + " (" + first.stGigEInfo.chModelName + ")");
        Handle handle = MvCodeReaderCtrl.MV_CODEREADER_CreateHandle(first);
        MvCodeReaderCtrl.MV_CODEREADER_OpenDevice(handle);
        MvCodeReaderCtrl.MV_CODEREADER_StartGrabbing(handle);
        MV_CODEREADER_CAM_INTVALUE payload = new MV_CODEREADER_CAM_INTVALUE();
        MvCodeReaderCtrl.MV_CODEREADER_GetIntValue(handle, "PayloadSize", payload);
        // PayloadSize is read as a long, and the cast expects the frame size to fit in an int.
        byte[] pixels = new byte[(int) payload.nCurValue];
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 frame = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        for (int i = 0; i < 3; i++) {
            int status = MvCodeReaderCtrl.MV_CODEREADER_GetOneFrameTimeoutEx2(handle, pixels, frame, 1000);
            // A failed read, such as one that gets no frame within 1000 ms, prints the status in
            // hex and goes on to the next attempt, so fewer than three frames may be shown.
            if (status != MV_CODEREADER_OK) {
                System.out.printf("no frame: 0x%08X%n", status);
                continue;
            }
            // Width and height are masked to their low 16 bits before printing.
            System.out.printf("frame %d: %dx%d, %d code(s)%n", frame.nFrameNum, frame.nWidth & 0xFFFF,
                    frame.nHeight & 0xFFFF, frame.pstCodeListEx.nCodeNum);
            for (MV_CODEREADER_BCR_INFO_EX code : frame.pstCodeListEx.stBcrInfoEx)
                System.out.println("  " + typeName(code.nBarType) + ": " + code.chCode);
        }
        MvCodeReaderCtrl.MV_CODEREADER_StopGrabbing(handle);
        MvCodeReaderCtrl.MV_CODEREADER_CloseDevice(handle);
        MvCodeReaderCtrl.MV_CODEREADER_DestroyHandle(handle);
    }

    /**
     * Compares the numeric bar type with every code type constant and returns the matching
     * constant's name, or the number itself as text when none matches.
     */
    private static String typeName(int barType) {
        for (MV_CODEREADER_CODE_TYPE type : MV_CODEREADER_CODE_TYPE.values())
            if (type.getnValue() == barType) return type.name();
        return String.valueOf(barType);
    }
}
