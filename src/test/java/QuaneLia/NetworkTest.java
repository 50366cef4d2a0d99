/*
 * Tests network settings, file transfer and firmware upgrade on readers made by the Readers
 * helper. Settings made through a handle are checked by enumerating the devices again and picking
 * the reader by name with Readers.find. They must therefore show up in the enumeration data and
 * not only on the handle. File access copies a host file to a named device file and back. The
 * upgrade test uses the separate upgrade handle, which is created without a device.
 */
package QuaneLia;

import static QuaneLia.MvCodeReaderCtrl.*;
import static QuaneLia.MvCodeReaderCtrlDefine.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetworkTest {
    @Test
    void networkSettingsShowInEnumeration() throws Exception {
        Handle h = Readers.open("NET", Readers.QR);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GIGE_ForceIp(h, "127.1.2.3", "255.255.0.0", "127.1.0.1"));
        MV_CODEREADER_GIGE_DEVICE_INFO gige = Readers.find(MV_CODEREADER_EnumDevices(), "NET").stGigEInfo;
        assertEquals(0x7F010203, gige.nCurrentIp);
        assertEquals(0xFFFF0000, gige.nCurrentSubNetMask);
        assertEquals(0x7F010001, gige.nDefultGateWay);
        assertEquals(MV_CODEREADER_IP_CFG_STATIC, gige.nIpCfgCurrent);
        // An address with only three parts is rejected.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_GIGE_ForceIp(h, "127.1.2", "255.255.0.0", "127.1.0.1"));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GIGE_SetIpConfig(h, MV_CODEREADER_IP_CFG_DHCP));
        assertEquals(MV_CODEREADER_IP_CFG_DHCP, Readers.find(MV_CODEREADER_EnumDevices(), "NET").stGigEInfo.nIpCfgCurrent);
        // 0x07000000 is not an accepted IP configuration value.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_GIGE_SetIpConfig(h, 0x07000000));
        Integer timeout = new Integer(0);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GIGE_SetGvcpTimeout(h, 500));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GIGE_GetGvcpTimeout(h, timeout));
        assertEquals(500, timeout.intValue());
        // 0 and 10001 both lie outside the accepted timeout range.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_GIGE_SetGvcpTimeout(h, 0));
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_GIGE_SetGvcpTimeout(h, 10001));
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_GIGE_SetIpConfig(null, MV_CODEREADER_IP_CFG_DHCP));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void filesGoToTheReaderAndBack(@TempDir Path tmp) throws Exception {
        Handle h = Readers.open("FILES", Readers.QR);
        byte[] data = new byte[5000];
        // The pattern i * 7 is cut to a byte, so shifted or dropped bytes in the copy would change
        // the comparison.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        MV_CODEREADER_FILE_ACCESS access = new MV_CODEREADER_FILE_ACCESS();
        access.pUserFileName = Files.write(tmp.resolve("config.bin"), data).toString();
        // The device side is a named file, and the host path goes in pUserFileName.
        access.pDevFileName = "UserSet1";
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_FileAccessWrite(h, access));
        access.pUserFileName = tmp.resolve("back.bin").toString();
        // The read uses the same device name but a new host path, so the comparison below is
        // against a freshly written file.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_FileAccessRead(h, access));
        assertArrayEquals(data, Files.readAllBytes(tmp.resolve("back.bin")));
        MV_CODEREADER_FILE_ACCESS_PROGRESS progress = new MV_CODEREADER_FILE_ACCESS_PROGRESS();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetFileAccessProgress(h, progress));
        // After the read, progress reports all 5000 bytes completed out of 5000.
        assertEquals(data.length, progress.nCompleted);
        assertEquals(data.length, progress.nTotal);
        access.pDevFileName = "NoSuchFile";
        // An unknown device file gives a no-data error.
        assertEquals(MV_CODEREADER_E_NODATA, MV_CODEREADER_FileAccessRead(h, access));
        access.pUserFileName = tmp.resolve("missing.bin").toString();
        // Writing from a host file that does not exist is a bad parameter.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_FileAccessWrite(h, access));
        MV_CODEREADER_CloseDevice(h);
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_FileAccessRead(h, access));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void firmwareUpgradeSetsTheVersion(@TempDir Path tmp) throws Exception {
        // The reader is made but not opened, and upgrade discovery still lists it.
        Readers.make("UPGRADE");
        MV_CODEREADER_DEVICE_INFO info = Readers.find(MV_CODEREADER_DiscoveryUpgDevice(), "UPGRADE");
        // The upgrade handle is created without device info, and the target reader is given with
        // each call.
        Handle h = MV_CODEREADER_CreateHandleForUpgradeAndEncryption();
        // The firmware file is 300 KiB of zeros.
        Path firmware = Files.write(tmp.resolve("V2.1.0.dav"), new byte[300 * 1024]);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_StartUpgradeDeviceByHandle(h, info, firmware.toString()));
        Integer progress = new Integer(0);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetUpgradeProcessByHandle(h, progress));
        assertEquals(100, progress.intValue());
        // The version reported afterwards is the firmware file name without its .dav extension.
        assertEquals("V2.1.0", Readers.find(MV_CODEREADER_EnumDevices(), "UPGRADE").stGigEInfo.chDeviceVersion);
        Path zip = Files.write(tmp.resolve("V2.2.0.zip"), new byte[10]);
        // A .zip file is refused as the wrong kind of upgrade file.
        assertEquals(MV_CODEREADER_E_UPG_FILE_MISMATCH, MV_CODEREADER_StartUpgradeDeviceByHandle(h, info, zip.toString()));
        // A firmware path that does not exist is a bad parameter.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_StartUpgradeDeviceByHandle(h, info, tmp.resolve("none.dav").toString()));
        info.stGigEInfo.chSerialNumber = "NO-SUCH-READER";
        // A serial number that matches no reader is a bad parameter.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_StartUpgradeDeviceByHandle(h, info, firmware.toString()));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_DestroyHandleForUpgradeAndEncryption(h));
        // Once destroyed, the upgrade handle is refused.
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_GetUpgradeProcessByHandle(h, progress));
    }
}
