/*
 * Tests reader settings read and written through named nodes of each kind (int, enum, float,
 * boolean, string and command). It also covers the errors for wrong type, access and range,
 * software triggering, and the node map XML. Each test opens a named reader with sample pictures,
 * whose sizes decide Width and PayloadSize. It sets a node, reads it back into the matching value
 * struct, and checks either the value or the error code. Closing the handle turns node calls into
 * call-order errors, and a null handle gives a handle error.
 */
package QuaneLia;

import static QuaneLia.MvCodeReaderCtrl.*;
import static QuaneLia.MvCodeReaderCtrlDefine.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ParameterTest {
    @Test
    void eachNodeTypeReadsBackWhatWasSet() throws Exception {
        Handle h = Readers.open("NODES", Readers.CODE128, Readers.QR);
        MV_CODEREADER_CAM_INTVALUE width = new MV_CODEREADER_CAM_INTVALUE(), payload = new MV_CODEREADER_CAM_INTVALUE();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetIntValue(h, "Width", width));
        assertEquals(120, width.nCurValue);  // the first image in name order: the QR code
        MV_CODEREADER_GetIntValue(h, "PayloadSize", payload);
        // The handle's PayloadSize field agrees with the node.
        assertEquals(h.PayloadSize, payload.nCurValue);
        assertEquals(240 * 80, payload.nCurValue);  // the largest image

        MV_CODEREADER_CAM_ENUMVALUE mode = new MV_CODEREADER_CAM_ENUMVALUE();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetEnumValue(h, "TriggerMode", 1));
        MV_CODEREADER_GetEnumValue(h, "TriggerMode", mode);
        assertEquals(1, mode.nCurValue);
        // TriggerMode supports exactly the values 0 and 1.
        assertEquals(Arrays.asList(0, 1), mode.lsSupportValue);
        // Enum entries can also be set by name, and Counter0 reads back as the number of the
        // matching trigger source constant.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetEnumValueByString(h, "TriggerSource", "Counter0"));
        MV_CODEREADER_GetEnumValue(h, "TriggerSource", mode);
        assertEquals(MV_CODEREADER_TRIGGER_SOURCE.MV_CODEREADER_TRIGGER_SOURCE_COUNTER0.getnValue(), mode.nCurValue);

        MV_CODEREADER_CAM_FLOATVALUE exposure = new MV_CODEREADER_CAM_FLOATVALUE();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetFloatValue(h, "ExposureTime", 2500f));
        MV_CODEREADER_GetFloatValue(h, "ExposureTime", exposure);
        assertEquals(2500f, exposure.fCurValue);
        // 2500 must also lie strictly inside the reported limits.
        assertTrue(exposure.fMin < 2500f && 2500f < exposure.fMax);

        MV_CODEREADER_CAM_BOOLEANVALUE paced = new MV_CODEREADER_CAM_BOOLEANVALUE();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetBoolValue(h, "AcquisitionFrameRateEnable", false));
        MV_CODEREADER_GetBoolValue(h, "AcquisitionFrameRateEnable", paced);
        assertFalse(paced.bCurValue);

        MV_CODEREADER_CAM_STRINGVALUE name = new MV_CODEREADER_CAM_STRINGVALUE();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetStringValue(h, "DeviceUserID", "line-3"));
        MV_CODEREADER_GetStringValue(h, "DeviceUserID", name);
        assertEquals("line-3", name.chCurValue);
        MV_CODEREADER_DEVICE_INFO info = new MV_CODEREADER_DEVICE_INFO();
        MV_CODEREADER_GetDeviceInfo(h, info);
        // The user ID set on the node shows up as the user-defined name in the device info.
        assertEquals("line-3", info.stGigEInfo.chUserDefinedName);
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void propertyAccessAndRangeErrors() throws Exception {
        Handle h = Readers.open("NODE-ERRORS", Readers.QR);
        MV_CODEREADER_CAM_INTVALUE i = new MV_CODEREADER_CAM_INTVALUE();
        MV_CODEREADER_CAM_STRINGVALUE s = new MV_CODEREADER_CAM_STRINGVALUE();
        // Gain is not implemented, and ExposureTime is a float node, so integer reads of either
        // give a property error.
        assertEquals(MV_CODEREADER_E_GC_PROPERTY, MV_CODEREADER_GetIntValue(h, "Gain", i));
        assertEquals(MV_CODEREADER_E_GC_PROPERTY, MV_CODEREADER_GetIntValue(h, "ExposureTime", i));
        // Width, PixelFormat and DeviceSerialNumber are read-only.
        assertEquals(MV_CODEREADER_E_GC_ACCESS, MV_CODEREADER_SetIntValue(h, "Width", 100));
        assertEquals(MV_CODEREADER_E_GC_ACCESS, MV_CODEREADER_SetEnumValue(h, "PixelFormat", 0));
        assertEquals(MV_CODEREADER_E_GC_ACCESS, MV_CODEREADER_SetStringValue(h, "DeviceSerialNumber", "X"));
        // The maximum is above 2500, so 1 is below the exposure minimum. 5 is not a trigger source
        // value, and "Maybe" is not a TriggerMode entry.
        assertEquals(MV_CODEREADER_E_GC_RANGE, MV_CODEREADER_SetFloatValue(h, "ExposureTime", 1f));
        assertEquals(MV_CODEREADER_E_GC_RANGE, MV_CODEREADER_SetEnumValue(h, "TriggerSource", 5));
        assertEquals(MV_CODEREADER_E_GC_RANGE, MV_CODEREADER_SetEnumValueByString(h, "TriggerMode", "Maybe"));
        MV_CODEREADER_GetStringValue(h, "DeviceUserID", s);
        // The string is one char longer than the node's own nMaxLength.
        char[] tooLong = new char[s.nMaxLength + 1];
        Arrays.fill(tooLong, 'x');
        assertEquals(MV_CODEREADER_E_GC_RANGE, MV_CODEREADER_SetStringValue(h, "DeviceUserID", new String(tooLong)));
        // InvalidateNodes succeeds while the device is open and fails with a call-order error
        // after close.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_InvalidateNodes(h));
        MV_CODEREADER_CloseDevice(h);
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_GetIntValue(h, "Width", i));
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_InvalidateNodes(h));
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_GetIntValue(null, "Width", i));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void softwareTriggerBringsOneFramePerTrigger() throws Exception {
        Handle h = Readers.open("TRIGGER", Readers.QR);
        byte[] buf = new byte[h.PayloadSize];
        MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = new MV_CODEREADER_IMAGE_OUT_INFO_EX2();
        Readers.softwareTrigger(h);
        // TriggerSoftware is refused before grabbing starts.
        assertEquals(MV_CODEREADER_E_GC_ACCESS, MV_CODEREADER_SetCommandValue(h, "TriggerSoftware"));
        MV_CODEREADER_StartGrabbing(h);
        for (int trigger = 1; trigger <= 2; trigger++) {
            // Each trigger gives exactly one frame. The read right after it gets trigger index 1,
            // then 2, and the next read finds nothing.
            assertEquals(MV_CODEREADER_OK, MV_CODEREADER_SetCommandValue(h, "TriggerSoftware"));
            assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 1000));
            assertEquals(trigger, info.nTriggerIndex);
            assertEquals(MV_CODEREADER_E_NODATA, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 200));
        }
        MV_CODEREADER_SetEnumValueByString(h, "TriggerSource", "Line0");  // no line signals the stand-in
        // With Line0 as the source, software triggers are refused and no frame arrives.
        assertEquals(MV_CODEREADER_E_GC_ACCESS, MV_CODEREADER_SetCommandValue(h, "TriggerSoftware"));
        assertEquals(MV_CODEREADER_E_NODATA, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 200));
        MV_CODEREADER_SetEnumValueByString(h, "TriggerMode", "Off");  // frames come by themselves again
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeoutEx2(h, buf, info, 1000));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void accessModesAndTheNodeMapXml() throws Exception {
        Handle h = Readers.open("XML", Readers.QR);
        MV_CODEREADER_XML_AccessModeEx mode = new MV_CODEREADER_XML_AccessModeEx();
        // Pairs each node name with its expected access mode: read-only, read-write, write-only
        // and not implemented.
        String[][] expected = {{"Width", "MV_CODEREADER_AM_RO"}, {"TriggerMode", "MV_CODEREADER_AM_RW"},
                {"TriggerSoftware", "MV_CODEREADER_AM_WO"}, {"Gain", "MV_CODEREADER_AM_NI"}};
        for (String[] e : expected) {
            assertEquals(MV_CODEREADER_OK, MV_CODEREADER_XML_GetNodeAccessMode(h, e[0], mode));
            assertEquals(e[1], mode.accessMode.name());
        }
        Integer length = new Integer(0);
        // An 8-byte buffer is too small for the XML.
        assertEquals(MV_CODEREADER_E_NOENOUGH_BUF, MV_CODEREADER_XML_GetGenICamXML(h, new byte[8], length));
        byte[] xml = new byte[length];
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_XML_GetGenICamXML(h, xml, length));
        String text = new String(xml, 0, length, StandardCharsets.UTF_8);
        // The XML declares TriggerSoftware as a write-only command, which matches the WO mode read
        // above.
        assertTrue(text.contains("<Command Name=\"TriggerSoftware\"><ImposedAccessMode>WO</ImposedAccessMode></Command>"));
        MV_CODEREADER_DestroyHandle(h);
    }
}
