/*
 * Declares the Java side of a native code-reader library as static methods, loaded once when the
 * class is initialized. A caller enumerates devices into MV_CODEREADER_DEVICE_INFO lists, turns
 * one entry (or a serial number) into a Handle, and passes that Handle to the open, callback,
 * grabbing, parameter, file and network calls. Per-device settings are addressed by a string key
 * with typed get/set pairs, where getters fill a caller-supplied value object. Most calls report
 * their outcome as an int status, while the two CreateHandle calls signal failure by throwing
 * ParameterException.
 */
package QuaneLia;

import java.util.ArrayList;

import QuaneLia.MvCodeReaderCtrlDefine.*;

/**
 * Static bindings into the native QuaneLia library. Every call is native, so
 * argument checks and status codes come from that library.
 */
public class MvCodeReaderCtrl {
    private static final String strFileName = "[LIB_INFO]FileName: MvCodeReaderCtrl.class";
    private static final String strVersion = "[LIB_INFO]Version: 1.3.0.3";
    private static final String strDescription = "[LIB_INFO]Description: Baseline Build20220829";

    static {
        // Runs on first use of the class; if the library is not found on java.library.path,
        // System.loadLibrary throws UnsatisfiedLinkError, and later uses of the class then fail
        // with NoClassDefFoundError.
        System.loadLibrary("QuaneLia");
    }

    public static native String MV_CODEREADER_GetSDKVersion();
    /**
     * The three enumeration calls return device-info lists whose entries are the input to
     * IsDeviceAccessible, CreateHandle and GetDeviceInfo.
     */
    public static native ArrayList<MV_CODEREADER_DEVICE_INFO> MV_CODEREADER_EnumDevices();
    public static native ArrayList<MV_CODEREADER_DEVICE_INFO> MV_CODEREADER_EnumIDDevices();
    public static native ArrayList<MV_CODEREADER_DEVICE_INFO> MV_CODEREADER_EnumCodeReader();
    public static native boolean MV_CODEREADER_IsDeviceAccessible(MV_CODEREADER_DEVICE_INFO stDevInfo, int nAccessMode);
    /**
     * Unlike the int-returning calls, failure here surfaces as the checked ParameterException, so
     * callers must catch or declare it.
     */
    public static native Handle MV_CODEREADER_CreateHandle(MV_CODEREADER_DEVICE_INFO stDevInfo) throws ParameterException;
    public static native Handle MV_CODEREADER_CreateHandleBySerialNumber(String strSerialNumber) throws ParameterException;
    /**
     * Takes the Handle from CreateHandle or CreateHandleBySerialNumber, not one from
     * CreateHandleForUpgradeAndEncryption, which has its own destroy call.
     */
    public static native int MV_CODEREADER_DestroyHandle(Handle handle);
    public static native int MV_CODEREADER_OpenDevice(Handle handle);
    public static native int MV_CODEREADER_CloseDevice(Handle handle);
    /**
     * Registers one callback for image output on the whole handle; the MSC variant below registers
     * a callback per channel ID instead.
     */
    public static native int MV_CODEREADER_RegisterImageCallBackEx2(Handle handle, ImageCallBack cbOutput);
    public static native int MV_CODEREADER_MSC_RegisterImageCallBack(Handle handle, int nChannelID, ImageCallBack cbOutput);

    /*Start Grabbing*/
    public static native int MV_CODEREADER_StartGrabbing(Handle handle);

    /*Stop Grabbing*/
    public static native int MV_CODEREADER_StopGrabbing(Handle handle);

    /**
     * Kept alongside the Ex2 form, which takes the extended frame-info type.
     */
    @Deprecated
    public static native int MV_CODEREADER_GetOneFrameTimeout(Handle handle, byte[] pData, MV_CODEREADER_IMAGE_OUT_INFO pFrameInfo,
                                                            int nMsec);

    /**
     * The caller supplies both the byte buffer and the frame-info object for the native side to
     * fill; nMsec is the wait limit in milliseconds.
     */
    public static native int MV_CODEREADER_GetOneFrameTimeoutEx2(Handle handle, byte[] pData, MV_CODEREADER_IMAGE_OUT_INFO_EX2 pFrameInfo,
                                                            int nMsec);

    /**
     * Same buffer and frame-info pattern as the Ex2 call, with an extra channel ID selecting which
     * channel's frame to read.
     */
    public static native int MV_CODEREADER_MSC_GetOneFrameTimeout(Handle handle, byte[] pData, MV_CODEREADER_IMAGE_OUT_INFO_EX2 pFrameInfo,
                                                                  int nMsec, int nChannelID);

    /* Get Device Info*/
    public static native int MV_CODEREADER_GetDeviceInfo(Handle handle, MV_CODEREADER_DEVICE_INFO stDevInfo);

    // Get Integer Value
    public static native int MV_CODEREADER_GetIntValue(Handle handle, String strKey, MV_CODEREADER_CAM_INTVALUE stIntValue);

    /*Set Integer value*/
    public static native int MV_CODEREADER_SetIntValue(Handle handle, String strKey, long nValue);

    /*Get Enumeration*/
    public static native int MV_CODEREADER_GetEnumValue(Handle handle, String strKey, MV_CODEREADER_CAM_ENUMVALUE stEnumValue);

    /*Set Enumeration*/
    public static native int MV_CODEREADER_SetEnumValue(Handle handle, String strKey, int nValue);

    /*Set Enumeration by string*/
    public static native int MV_CODEREADER_SetEnumValueByString(Handle handle, String strKey, String sValue);

    /*Get Float*/
    public static native int MV_CODEREADER_GetFloatValue(Handle handle, String strKey, MV_CODEREADER_CAM_FLOATVALUE stFloatValue);

    /*Set Float*/
    public static native int MV_CODEREADER_SetFloatValue(Handle handle, String strKey, float fValue);

    /*Get Boolean*/
    public static native int MV_CODEREADER_GetBoolValue(Handle handle, String strKey, MV_CODEREADER_CAM_BOOLEANVALUE stBoolValue);

    /*Set Boolean*/
    public static native int MV_CODEREADER_SetBoolValue(Handle handle, String strKey, boolean bValue);

    /*Get String*/
    public static native int MV_CODEREADER_GetStringValue(Handle handle, String strKey, MV_CODEREADER_CAM_STRINGVALUE stStringValue);

    /*Set String*/
    public static native int MV_CODEREADER_SetStringValue(Handle handle, String strKey, String sValue);

    /*Execute Command*/
    public static native int MV_CODEREADER_SetCommandValue(Handle handle, String strKey);

    /*Register message exception callback*/
    public static native int MV_CODEREADER_RegisterExceptionCallBack(Handle handle, ExceptionCallBack cbException);

    /*Register all events callback*/
    public static native int MV_CODEREADER_RegisterAllEventCallBack(Handle handle, AllEventCallBack cbAllEvent);

    /*Register trigger callback*/
    public static native int MV_CODEREADER_RegisterTriggerCallBack(Handle handle, TriggerCallBack cbTrigger);

    /**
     * IP, subnet mask and default gateway are passed as strings rather than packed integers.
     */
    public static native int MV_CODEREADER_GIGE_ForceIp(Handle handle, String pIP, String pSubNetMask, String pDefaultGateWay);
    public static native int MV_CODEREADER_GIGE_SetIpConfig(Handle handle, int nType);
    /**
     * Read and write share the MV_CODEREADER_FILE_ACCESS descriptor, and the progress call below
     * reports on a running transfer through its own output object.
     */
    public static native int MV_CODEREADER_FileAccessRead(Handle handle, MV_CODEREADER_FILE_ACCESS pstFileAccess);
    public static native int MV_CODEREADER_FileAccessWrite(Handle handle, MV_CODEREADER_FILE_ACCESS pstFileAccess);
    public static native int MV_CODEREADER_GetFileAccessProgress(Handle handle,
                                        MV_CODEREADER_FILE_ACCESS_PROGRESS pstFileAccessProgress);
    /**
     * Toggles waybill output as a boolean, separate from the GetWayBillInfoEx call that fetches
     * the data into a caller buffer and extended frame info.
     */
    public static native int MV_CODEREADER_SetWayBillEnable(Handle handle, boolean bWayBill);
    public static native int MV_CODEREADER_GetWayBillInfoEx(Handle handle, byte[] pData , MV_CODEREADER_IMAGE_OUT_INFO_EX2 pFrameInfo);
    /**
     * The algorithm-side setter takes an int, whereas the device-side SetIntValue takes a long,
     * and its getter fills an MV_CODEREADER_LOUTVALUE rather than MV_CODEREADER_CAM_INTVALUE.
     */
    public static native int MV_CODEREADER_Algorithm_SetIntValue(Handle handle, String strKey, int nValue);
    public static native int MV_CODEREADER_Algorithm_GetIntValue(Handle handle, String strKey,
                                                           MV_CODEREADER_LOUTVALUE pstLOutValue);
    public static native int MV_CODEREADER_SaveImage(Handle handle, MV_CODEREADER_SAVE_IMAGE_PARAM_EX pstSaveParam);

    /**
     * Fills the supplied access-mode object for the node named by strName in the device's GenICam
     * description.
     */
    public static native int MV_CODEREADER_XML_GetNodeAccessMode(Handle handle, String strName,
                                                                 MV_CODEREADER_XML_AccessModeEx pAnnounceAccessMode);

    public static native int MV_CODEREADER_XML_GetGenICamXML(Handle handle, byte[] pData, Integer nDataLen);


    /**
     * GVCP is the GigE Vision control protocol; the timeout is given in milliseconds, as the
     * parameter name indicates.
     */
    public static native int MV_CODEREADER_GIGE_SetGvcpTimeout(Handle handle, int nMillisec);
    public static native int MV_CODEREADER_GIGE_GetGvcpTimeout(Handle handle, Integer nMillisec);
    public static native int MV_CODEREADER_SetFrameNodeNum(Handle handle, int nFrameNodeNum);
    public static native int MV_CODEREADER_InvalidateNodes(Handle handle);
    /*upgrade*/
    /* Upgrade device enumeration */
    public static native ArrayList<MV_CODEREADER_DEVICE_INFO> MV_CODEREADER_DiscoveryUpgDevice();
    /* Create universal upgrade handle */
    public static native Handle MV_CODEREADER_CreateHandleForUpgradeAndEncryption();
    /* Destroy universal upgrade handle */
    public static native int MV_CODEREADER_DestroyHandleForUpgradeAndEncryption(Handle handle);
    /* Upgrade equipment */
    public static native int MV_CODEREADER_StartUpgradeDeviceByHandle(Handle handle, MV_CODEREADER_DEVICE_INFO pstDevInfo,
                                                                      String strFilePath);
    /* Obtain upgrade progress */
    public static native int MV_CODEREADER_GetUpgradeProcessByHandle(Handle handle, Integer pnProcess);
}
