/*
 * Checks the reader control API against reader folders that Readers creates, covering enumeration,
 * access checks, open, close and destroy return codes, handle-creation failures and device-info
 * lookup. Each test uses its own serial, so its folder and the handles on it don't clash with
 * other tests. Handles a test opens are destroyed before it ends, which releases the reader.
 */
package QuaneLia;

import static QuaneLia.MvCodeReaderCtrl.*;
import static QuaneLia.MvCodeReaderCtrlDefine.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReaderTest {
    @Test
    void sdkVersionNamesTheStandIn() {
        // The SDK version string must carry the same marker text that the enumerated model names
        // are checked for below.
        assertTrue(MV_CODEREADER_GetSDKVersion().contains("stand-in"));
    }

    @Test
    void eachEnumerationListsTheReaderFolders() throws Exception {
        // Two folders give two readers whose addresses can be compared. ENUM-A is read below
        // without a null check, so if it is missing the test fails with a NullPointerException.
        Readers.make("ENUM-A");
        Readers.make("ENUM-B");
        List<ArrayList<MV_CODEREADER_DEVICE_INFO>> lists = new ArrayList<>();
        lists.add(MV_CODEREADER_EnumDevices());
        lists.add(MV_CODEREADER_EnumIDDevices());
        lists.add(MV_CODEREADER_EnumCodeReader());
        // Each enumeration call builds a new list, so deleting a folder later can't change a list
        // already taken.
        assertNotSame(lists.get(0), MV_CODEREADER_EnumDevices());
        for (ArrayList<MV_CODEREADER_DEVICE_INFO> list : lists) {
            // Every enumeration variant must report both folders as GigE code readers.
            MV_CODEREADER_DEVICE_INFO a = Readers.find(list, "ENUM-A"), b = Readers.find(list, "ENUM-B");
            assertNotNull(b);
            assertEquals(MV_CODEREADER_GIGE_DEVICE, a.nTLayerType);
            assertTrue(a.bCodeReader);
            assertTrue(a.stGigEInfo.chModelName.contains("stand-in"));
            assertEquals(127, a.stGigEInfo.nCurrentIp >>> 24);
            assertNotEquals(a.stGigEInfo.nCurrentIp, b.stGigEInfo.nCurrentIp);
        }
        // Once its folder is deleted, the reader is gone from the next enumeration.
        Readers.remove(Readers.ROOT.resolve("ENUM-B"));
        assertNull(Readers.find(MV_CODEREADER_EnumDevices(), "ENUM-B"));
    }

    @Test
    void accessibleUnlessGoneOrOpenElsewhere() throws Exception {
        Readers.make("ACCESS");
        MV_CODEREADER_DEVICE_INFO info = Readers.find(MV_CODEREADER_EnumDevices(), "ACCESS");
        // Exclusive access is available only while no handle has the reader open.
        assertTrue(MV_CODEREADER_IsDeviceAccessible(info, MV_CODEREADER_ACCESS_Exclusive));
        Handle h = MV_CODEREADER_CreateHandle(info);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_OpenDevice(h));
        assertFalse(MV_CODEREADER_IsDeviceAccessible(info, MV_CODEREADER_ACCESS_Exclusive));
        assertTrue(MV_CODEREADER_IsDeviceAccessible(info, MV_CODEREADER_ACCESS_Monitor));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_DestroyHandle(h));
        // After the folder is gone, even monitor access is refused, though the info object is
        // still held.
        Readers.remove(Readers.ROOT.resolve("ACCESS"));
        assertFalse(MV_CODEREADER_IsDeviceAccessible(info, MV_CODEREADER_ACCESS_Monitor));
    }

    @Test
    void openCloseDestroyAndTheirErrors() throws Exception {
        // Readers.open has already asserted a successful open, so h holds the reader before other
        // is created.
        Handle h = Readers.open("CONNECT");
        Handle other = MV_CODEREADER_CreateHandleBySerialNumber("CONNECT");
        // A second open on the same handle is a call-order error, while a different handle on an
        // open reader is denied access.
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_OpenDevice(h));
        assertEquals(MV_CODEREADER_E_ACCESS_DENIED, MV_CODEREADER_OpenDevice(other));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_CloseDevice(h));
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_CloseDevice(h));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_OpenDevice(h));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_DestroyHandle(h));  // closes the reader
        // other can open now only because destroying h released the reader.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_OpenDevice(other));
        // A destroyed handle, like null, gets E_HANDLE from every call.
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_OpenDevice(h));
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_DestroyHandle(h));
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_CloseDevice(null));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_DestroyHandle(other));
    }

    @Test
    void creationFailuresThrow() {
        // Creation failures throw instead of returning a code, and the message names the unknown
        // serial.
        ParameterException unknown = assertThrows(ParameterException.class,
                () -> MV_CODEREADER_CreateHandleBySerialNumber("NO-SUCH-READER"));
        assertEquals(MV_CODEREADER_E_PARAMETER, unknown.errCode);
        assertTrue(unknown.message.contains("NO-SUCH-READER"));
        ParameterException none = assertThrows(ParameterException.class, () -> MV_CODEREADER_CreateHandle(null));
        assertEquals(MV_CODEREADER_E_PARAMETER, none.errCode);
        assertFalse(none.message.isEmpty());
    }

    @Test
    void deviceInfoOfTheHandlesReader() throws Exception {
        Handle h = Readers.open("INFO");
        MV_CODEREADER_DEVICE_INFO info = new MV_CODEREADER_DEVICE_INFO();
        // GetDeviceInfo fills the caller's object in place and reports success through its return
        // code.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetDeviceInfo(h, info));
        assertEquals("INFO", info.stGigEInfo.chSerialNumber);
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_GetDeviceInfo(null, info));
        MV_CODEREADER_DestroyHandle(h);
    }
}
