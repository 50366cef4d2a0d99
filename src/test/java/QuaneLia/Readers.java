/*
 * Builds reader folders under the directory named by QUANELIA_DEVICES and copies chosen sample
 * images into them. Also finds a reader by serial, opens it, or puts it into software trigger
 * mode. make clears any old folder first, so a folder holds only the images asked for. open builds
 * on make and asserts that OpenDevice returned OK.
 */
package QuaneLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Stream;

import QuaneLia.MvCodeReaderCtrlDefine.*;

/** Makes stand-in reader folders under QUANELIA_DEVICES for the tests. */
final class Readers {
    /**
     * Read once when the class loads; each reader folder is the child of ROOT named by its serial.
     */
    static final Path ROOT = Paths.get(System.getenv("QUANELIA_DEVICES"));
    static final String QR = "1-qr.png", CODE128 = "2-code128.png", DATAMATRIX = "3-datamatrix.png";

    /** A fresh reader folder holding the named sample images of stubs/devices/SAMPLE0001. */
    static Path make(String serial, String... images) throws IOException {
        Path dir = ROOT.resolve(serial);
        // Clearing first keeps files from an earlier run out, and Files.copy without options would
        // fail on an existing target.
        remove(dir);
        Files.createDirectories(dir);
        for (String image : images)
            Files.copy(Paths.get("stubs/devices/SAMPLE0001", image), dir.resolve(image));
        return dir;
    }

    /**
     * A missing folder is a no-op; otherwise each direct entry is deleted, then the folder itself.
     */
    static void remove(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.list(dir)) {
            // The cast lets the stream feed a for-each, and try-with-resources closes the listing
            // before the folder is deleted.
            for (Path f : (Iterable<Path>) files::iterator) Files.delete(f);
        }
        Files.delete(dir);
    }

    /**
     * Returns the first entry whose GigE serial matches, or null if none does.
     */
    static MV_CODEREADER_DEVICE_INFO find(List<MV_CODEREADER_DEVICE_INFO> list, String serial) {
        for (MV_CODEREADER_DEVICE_INFO info : list)
            if (serial.equals(info.stGigEInfo.chSerialNumber)) return info;
        return null;
    }

    /** A handle on an opened reader whose folder holds the named sample images. */
    static Handle open(String serial, String... images) throws Exception {
        make(serial, images);
        Handle h = MvCodeReaderCtrl.MV_CODEREADER_CreateHandleBySerialNumber(serial);
        assertEquals(MvCodeReaderCtrlDefine.MV_CODEREADER_OK, MvCodeReaderCtrl.MV_CODEREADER_OpenDevice(h));
        return h;
    }

    static void softwareTrigger(Handle h) {
        // Trigger mode is switched on before the source is chosen, and each call must return OK.
        assertEquals(MvCodeReaderCtrlDefine.MV_CODEREADER_OK, MvCodeReaderCtrl.MV_CODEREADER_SetEnumValueByString(h, "TriggerMode", "On"));
        assertEquals(MvCodeReaderCtrlDefine.MV_CODEREADER_OK, MvCodeReaderCtrl.MV_CODEREADER_SetEnumValueByString(h, "TriggerSource", "Software"));
    }
}
