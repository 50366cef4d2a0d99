/*
 * Declares the constants, enums, callback interfaces and plain data holders for a code-reader
 * camera API. The only logic is the bit packing of pixel-format values and the int getters on the
 * enums. Callers build these objects, fill the fields marked [IN] and read back the ones marked
 * [OUT]. ImageCallBack receives an MV_CODEREADER_IMAGE_OUT_INFO_EX2 whose nested
 * MV_CODEREADER_RESULT_BCR_EX and MV_CODEREADER_WAYBILL_LIST hold the decoded codes and waybill
 * regions. Error results are plain ints, with MV_CODEREADER_OK as 0 and every MV_CODEREADER_E_
 * constant negative.
 */
package QuaneLia;

import java.util.ArrayList;

/**
 * The outer class holds only static members, and every nested class is static, so any holder can
 * be created without an outer instance, for example new
 * MvCodeReaderCtrlDefine.MV_CODEREADER_POINT().
 */
public class MvCodeReaderCtrlDefine
{
    /* 回调函数定义 */
    // 通用回调函数
    public interface ExceptionCallBack
    {
        /**
         * The int argument can be compared with the MV_CODEREADER_EXCEPTION_ constants further
         * down, such as 0x8001 for a lost connection; those are small positive values and are not
         * in the negative MV_CODEREADER_E_ range.
         */
        int OnExceptionCallBack(int nMsgCode);
    }

    /**
     * Holds the native handle and the callback parameters as longs. The fields are visible within
     * the QuaneLia package and to subclasses, and PayloadSize only within the
     * package.
     */
    public static class Handle
    {
        /**
         * hHandle starts at 0, which the constructor sets explicitly; the other long and int
         * fields are also 0 by Java default until something writes them.
         */
        protected long hHandle;
        protected long upHandle;
        /**
         * PayloadSize has no access modifier, so unlike the protected fields around it, subclasses
         * outside the package cannot see it.
         */
        int PayloadSize;
        /**
         * The four callback-parameter longs mirror, by name, the exception, image, all-event and
         * trigger callback kinds declared in this class; none of them is set in this class.
         */
        protected long lExceptionCallParam;
        protected long lImageCallParam;
        protected long lAllEventCallParam;
        protected long lTriggerCallParam;

        /**
         * The constructor is private, so new Handle() compiles only inside MvCodeReaderCtrlDefine;
         * code elsewhere cannot create a Handle this way.
         */
        private Handle()
        {
            hHandle = 0;
        }
    }

    // 图象回调函数
    public interface ImageCallBack
    {
        /**
         * The handler gets the raw frame bytes plus imgInfo, which already carries the size, pixel
         * format, the decode results in pstCodeListEx and the waybills in pstWaybillList, so the
         * handler can read codes without parsing byData.
         */
        int OnImageCallBack(byte[] byData, MV_CODEREADER_IMAGE_OUT_INFO_EX2 imgInfo);
    }

    // 触发回调函数
    public interface TriggerCallBack
    {
        /**
         * The handler receives one MV_CODEREADER_TRIGGER_INFO_DATA per call; its split time fields
         * need the high/low combination described at MV_CODEREADER_IMAGE_OUT_INFO.
         */
        int OnTriggerCallBack(MV_CODEREADER_TRIGGER_INFO_DATA triggerInfo);
    }

    // 事件回调函数
    public interface AllEventCallBack
    {
        /**
         * The handler receives one MV_CODEREADER_EVENT_OUT_INFO per call; pEventData in it may be
         * null, so check before reading.
         */
        int OnAllEventCallBack(MV_CODEREADER_EVENT_OUT_INFO eventInfo);
    }


    /* 结构体定义 */
    // 相机信息
    public static class MV_CODEREADER_DEVICE_INFO
    {
        /**
         * The version fields are Java shorts, so a value above 32767 reads as negative; use
         * nMajorVer & 0xFFFF to get the unsigned number.
         */
        public short nMajorVer;             // 主版本
        public short nMinorVer;             // 次版本
        public int nMacAddrHigh;            // MAC地址高位
        public int nMacAddrLow;             // MAC地址低位
        /**
         * Compare with the device-type constants below; these are single-bit values (1, 2, 4, 8),
         * so a test such as (nTLayerType & MV_CODEREADER_GIGE_DEVICE) != 0 also works.
         */
        public int nTLayerType;             // 设备传输层协议类型,e.g. MV_CODEREADER_GIGE_DEVICE
        /**
         * Despite its n prefix this is a boolean, so test it directly rather than against a
         * number.
         */
        public boolean nDeviceType;            // 是否是工业光机
        public boolean bCodeReader;          // 是否是Codereader
        /**
         * The GigE block is created together with the device info, so the reference is non-null
         * unless someone reassigns it; filling code can write its fields straight away.
         */
        public MV_CODEREADER_GIGE_DEVICE_INFO stGigEInfo = new MV_CODEREADER_GIGE_DEVICE_INFO();  // GigE设备信息
    }

    // 设备信息列表
    public static class MV_CODEREADER_CAMERA_INFO_LIST
    {
        /**
         * The list reference is final, so it cannot be swapped for another list; entries are still
         * added or cleared in place, and it starts empty.
         */
        public final ArrayList<MV_CODEREADER_DEVICE_INFO> pstCamInfo = new ArrayList<MV_CODEREADER_DEVICE_INFO>();
    }

    /**
     * Apart from UNKNOW at 0, each value here uses its own bit, so they can be ORed together into
     * a mask; an nTLayerType of 0 matches none of the flag tests.
     */
    public static final int MV_CODEREADER_UNKNOW_DEVICE          =   0x00000000;    // 未知设备类型，保留意义
    public static final int MV_CODEREADER_GIGE_DEVICE            =   0x00000001;    // GigE设备
    public static final int MV_CODEREADER_1394_DEVICE            =   0x00000002;    // 1394-a/b 设备
    public static final int MV_CODEREADER_USB_DEVICE             =   0x00000004;    // USB 设备
    public static final int MV_CODEREADER_CAMERALINK_DEVICE      =   0x00000008;    // CameraLink设备

    /* GigE设备信息 */
    public static class MV_CODEREADER_GIGE_DEVICE_INFO
    {
        /**
         * nIpCfgOption and nIpCfgCurrent are compared with the MV_CODEREADER_IP_CFG_ constants
         * defined just below.
         */
        public int          nIpCfgOption;                //支持的IP配置选项（Static、DHCP、LLA)
        public int          nIpCfgCurrent;               //当前的IP配置方式
        /**
         * The IP, mask and gateway fields pack an address into one int; this class does not say in
         * which byte order, so check the producer before splitting it into dotted form.
         */
        public int          nCurrentIp;                  //当前IP地址
        public int          nCurrentSubNetMask;          //当前子网掩码
        public int          nDefultGateWay;              //默认网关
        /**
         * These strings have no initializer, so they stay null until filled; guard before calling
         * methods on them.
         */
        public String       chManufacturerName;          //制造商名字
        public String       chModelName;                 //型号名字
        public String       chDeviceVersion;             //设备版本
        public String       chManufacturerSpecificInfo;  //制造商的具体信息
        public String       chSerialNumber;              //序列号
        public String       chUserDefinedName;           //用户自定义名字
        public int          nNetExport;                  //网口IP
        public int          nCurUserIP;                  //自动配置时，当前采图设备IP
    }

    /* CodeReader 常量定义 */

    /* GigE网络相关IP */
    public static final int MV_CODEREADER_IP_CFG_STATIC          =   0x05000000;    // 静态
    /**
     * STATIC, DHCP and LLA (0x05, 0x04 and 0x06 in the top byte) are distinct values rather than
     * single bits, so compare with == or mask the top byte instead of testing one bit.
     */
    public static final int MV_CODEREADER_IP_CFG_DHCP            =   0x06000000;    // DHCP
    public static final int MV_CODEREADER_IP_CFG_LLA             =   0x04000000;    // LLA

    /* 特殊错误定义 */
    /* 断线 */
    public static final int MV_CODEREADER_EXCEPTION_DEV_DISCONNECT      = 0x8001;    // 相机连接异常
    /**
     * These two exception codes sit far below the 0x80020000-based error range, so a check such as
     * code < 0 will not flag them.
     */
    public static final int MV_CODEREADER_EXCEPTION_VERSION_CHECK       = 0x8002;    // 相机SDK版本號與主機SDK版本號不相同抛异常

    /* 特殊访问模式定义 */
    public static final int MV_CODEREADER_ACCESS_Exclusive              =   1;       // 独占权限，其他APP只允许读CCP
    /**
     * The access modes are plain ordinals 1 to 7 rather than bit flags; per the comments, modes 2,
     * 4 and 6 take access away from a device opened in mode 5.
     */
    public static final int MV_CODEREADER_ACCESS_ExclusiveWithSwitch    =   2;       // 可以从5模式下抢占权限，然后以独占权限打开
    public static final int MV_CODEREADER_ACCESS_Control                =   3;       // 控制权限，其他APP允许读CCP
    public static final int MV_CODEREADER_ACCESS_ControlWithSwitch      =   4;       // 可以从5 模式下抢占权限，然后以控制权限打开
    public static final int MV_CODEREADER_ACCESS_ControlSwitchEnable    =   5;       // 以可被抢占的控制权限打开
    public static final int MV_CODEREADER_ACCESS_ControlSwitchEnableWithKey = 6;     // 可以从5模式下抢占权限，然后以可被抢占的控制权限打开
    public static final int MV_CODEREADER_ACCESS_Monitor                =   7;

    /* 通信协议 */
    public static final int CommuPtlSmartSDK            = 1;  //智能Smart SDK协议
    /**
     * The protocol selectors are plain ordinals 1, 2 and 3, not bit flags.
     */
    public static final int CommuPtlTcpIP               = 2;  //TCP Socket协议
    public static final int CommuPtlSerial              = 3;  //串口协议

    /* 运单参数键名 */
    public static final String KEY_WAYBILL_ABILITY                  = "WAYBILL_Ability";
    /**
     * Keys are matched by their exact string, so KEY_WAYBILL_MAX_WIDTH ("WAYBILL_Max_Width") and
     * KEY_WAYBILL_MAXWIDTH ("WAYBILL_MaxWidth") are two different keys despite the similar
     * constant names.
     */
    public static final String KEY_WAYBILL_MAX_WIDTH                = "WAYBILL_Max_Width";
    public static final String KEY_WAYBILL_MAX_HEIGHT               = "WAYBILL_Max_Height";
    public static final String KEY_WAYBILL_OUTPUTIMAGETYPE          = "WAYBILL_OutputImageType";
    public static final String KEY_WAYBILL_JPGQUALITY               = "WAYBILL_JpgQuality";
    public static final String KEY_WAYBILL_ENHANCEENABLE            = "WAYBILL_EnhanceEnable";
    public static final String KEY_WAYBILL_MINWIDTH                 = "WAYBILL_MinWidth";
    public static final String KEY_WAYBILL_MINHEIGHT                = "WAYBILL_MinHeight";
    public static final String KEY_WAYBILL_MAXWIDTH                 = "WAYBILL_MaxWidth";
    public static final String KEY_WAYBILL_MAXHEIGHT                = "WAYBILL_MaxHeight";
    public static final String KEY_WAYBILL_MORPHTIMES               = "WAYBILL_MorphTimes";
    public static final String KEY_WAYBILL_GRAYLOW                  = "WAYBILL_GrayLow";
    public static final String KEY_WAYBILL_GRAYMID                  = "WAYBILL_GrayMid";
    public static final String KEY_WAYBILL_GRAYHIGH                 = "WAYBILL_GrayHigh";
    public static final String KEY_WAYBILL_BINARYADAPTIVE           = "WAYBILL_BinaryAdaptive";
    public static final String KEY_WAYBILL_BOUNDARYROW              = "WAYBILL_BoundaryRow";
    public static final String KEY_WAYBILL_BOUNDARYCOL              = "WAYBILL_BoundaryCol";
    public static final String KEY_WAYBILL_MAXBILLBARHEIGTHRATIO    = "WAYBILL_MaxBillBarHightRatio";
    public static final String KEY_WAYBILL_MAXBILLBARWIDTHRATIO     = "WAYBILL_MaxBillBarWidthRatio";
    public static final String KEY_WAYBILL_MINBILLBARHEIGTHRATIO    = "WAYBILL_MinBillBarHightRatio";
    public static final String KEY_WAYBILL_MINBILLBARWIDTHRATIO     = "WAYBILL_MinBillBarWidthRatio";
    public static final String KEY_WAYBILL_ENHANCEMETHOD            = "WAYBILL_EnhanceMethod";
    /**
     * The constant names and the strings do not always line up, for example
     * KEY_WAYBILL_ENHANCECLIPRATIOLOW holds "WAYBILL_ClipRatioLow" with no "Enhance" in it, so
     * always go through the constant instead of typing the string.
     */
    public static final String KEY_WAYBILL_ENHANCECLIPRATIOLOW      = "WAYBILL_ClipRatioLow";
    public static final String KEY_WAYBILL_ENHANCECLIPRATIOHIGH     = "WAYBILL_ClipRatioHigh";
    public static final String KEY_WAYBILL_ENHANCECONTRASTFACTOR    = "WAYBILL_ContrastFactor";
    public static final String KEY_WAYBILL_ENHANCESHARPENFACTOR     = "WAYBILL_SharpenFactor";
    public static final String KEY_WAYBILL_SHARPENKERNELSIZE        = "WAYBILL_KernelSize";
    public static final String KEY_WAYBILL_CODEBOUNDARYROW          = "WAYBILL_CodeBoundaryRow";
    public static final String KEY_WAYBILL_CODEBOUNDARYCOL          = "WAYBILL_CodeBoundaryCol";

    /* 图片保存参数 */
    public static class MV_CODEREADER_SAVE_IMAGE_PARAM_EX
    {
        /**
         * pData and pImageBuffer start as zero-length arrays rather than null, so reading .length
         * is safe on a fresh object; the matching length fields start at 0.
         */
        public byte[] pData = new byte[0];                      // [IN]     输入数据缓存
        public int  nDataLen = 0;                   // [IN]     输入数据长度
        /**
         * enPixelType and enImageType have no initializer and start null; a caller must set both
         * before the holder is of use.
         */
        public MvCodeReaderGvspPixelType enPixelType;
        public short nWidth = 0;                      // [IN]     图像宽
        public short nHeight = 0;                     // [IN]     图像高
        /**
         * pImageBuffer, nImageLen and nBufferSize describe the output side; keep nBufferSize equal
         * to the real length of pImageBuffer so the size stated matches what was allocated.
         */
        public byte[] pImageBuffer = new byte[0];               // [OUT]    输出图片缓存
        public int  nImageLen = 0;                  // [IN]     输出图片长度
        public int  nBufferSize = 0;                // [IN]     提供的输出缓冲区大小
        public MV_CODEREADER_IMAGE_TYPE enImageType;
        /**
         * nJpgQuality and iMethodValue default to 0; this class sets no range for either.
         */
        public int  nJpgQuality = 0;                // [IN]     jpg编码质量
        public int  iMethodValue = 0;               // [IN]     插值方法
    }

    // pixel type
    public static final int MV_CODEREADER_GVSP_PIX_MONO =  0x01000000;
    /**
     * A pixel-type value keeps a color class in the top byte, so 0x02000000 marks RGB-class
     * formats, and MONO is 0x01000000.
     */
    public static final int MV_CODEREADER_GVSP_PIX_RGB =   0x02000000;
    /**
     * COLOR is an alias for RGB, so a format in the RGB class also matches COLOR.
     */
    public static final int MV_CODEREADER_GVSP_PIX_COLOR = MV_CODEREADER_GVSP_PIX_RGB;
    /**
     * CUSTOM sets bit 31, so any format that includes it is a negative Java int; extract the color
     * field with & MV_CODEREADER_GVSP_PIX_COLOR_MASK, or shift with >>> rather than >>, to avoid
     * sign extension.
     */
    public static final int MV_CODEREADER_GVSP_PIX_CUSTOM = 0x80000000;
    /**
     * Masking with COLOR_MASK keeps the top byte, the color class and custom bit; for Mono8
     * (0x01080001) it yields 0x01000000.
     */
    public static final int MV_CODEREADER_GVSP_PIX_COLOR_MASK = 0xFF000000;
    /**
     * The size field is bits 16 to 23: (value & 0x00FF0000) >>> 16 gives back the count passed to
     * PIXEL_BIT_COUNT, for example 8 for Mono8 or 24 for RGB8_Packed.
     */
    public static final int MV_CODEREADER_GVSP_PIX_EFFECTIVE_PIXEL_SIZE_MASK = 0x00FF0000;
    public static final int MV_CODEREADER_GVSP_PIX_EFFECTIVE_PIXEL_SIZE_SHIFT = 16;
    /**
     * The low 16 bits hold a per-format id that separates formats sharing both color class and
     * size, such as Mono8 (id 0x0001) and Mono8_Signed (id 0x0002).
     */
    public static final int MV_CODEREADER_GVSP_PIX_ID_MASK = 0x0000FFFF;
    public static final int MV_CODEREADER_GVSP_PIX_COUNT = 70;
    /**
     * Shifts a bit count into the size field: 8 gives 0x00080000. Counts above 255 would spill
     * into the color byte; the largest used here is 96 (0x00600000).
     */
    private static int MV_CODEREADER_PIXEL_BIT_COUNT(int n) { return n << 16; }

    /**
     * Each constant ORs the three fields, for example Mono8 = 0x01000000 | 0x00080000 | 0x0001 =
     * 0x01080001 (17301505). Undefined is 0xFFFFFFFF, which is -1; masking it gives size 255 and
     * id 0xFFFF, so check for Undefined before decoding fields. The enum has no lookup from an
     * int, so find a constant by comparing getnValue across values().
     */
    public enum MvCodeReaderGvspPixelType {
        /* CodeReader Enum Definition */
        // Undefined pixel type
        PixelType_CodeReader_Gvsp_Undefined             (0xFFFFFFFF),
        // Mono buffer format defines
        PixelType_CodeReader_Gvsp_Mono1p                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(1) | 0x0037),
        PixelType_CodeReader_Gvsp_Mono2p                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(2) | 0x0038),
        PixelType_CodeReader_Gvsp_Mono4p                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(4) | 0x0039),
        PixelType_CodeReader_Gvsp_Mono8                 (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(8) | 0x0001),
        PixelType_CodeReader_Gvsp_Mono8_Signed          (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(8) | 0x0002),
        /**
         * Mono10, Mono12, Mono14 and Mono16 all carry 16 in the size field and differ only in
         * their id (0x0003, 0x0005, 0x0025, 0x0007), so the size field alone cannot tell them
         * apart.
         */
        PixelType_CodeReader_Gvsp_Mono10                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0003),
        /**
         * The packed 10- and 12-bit mono formats both carry 12 in the size field, e.g.
         * Mono12_Packed = 0x010C0006.
         */
        PixelType_CodeReader_Gvsp_Mono10_Packed         (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0004),
        PixelType_CodeReader_Gvsp_Mono12                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0005),
        PixelType_CodeReader_Gvsp_Mono12_Packed         (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0006),
        PixelType_CodeReader_Gvsp_Mono14                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0025),
        PixelType_CodeReader_Gvsp_Mono16                (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0007),

        // Bayer buffer format defines
        PixelType_CodeReader_Gvsp_BayerGR8              (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(8) | 0x0008),
        /**
         * The Bayer entries use the MONO color class, the same as true mono formats, so the color
         * field alone does not separate Bayer from grey data; compare the whole value or the id.
         */
        PixelType_CodeReader_Gvsp_BayerRG8              (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(8) | 0x0009),
        PixelType_CodeReader_Gvsp_BayerGB8              (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(8) | 0x000A),
        PixelType_CodeReader_Gvsp_BayerBG8              (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(8) | 0x000B),
        PixelType_CodeReader_Gvsp_BayerGR10             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x000C),
        PixelType_CodeReader_Gvsp_BayerRG10             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x000D),
        PixelType_CodeReader_Gvsp_BayerGB10             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x000E),
        PixelType_CodeReader_Gvsp_BayerBG10             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x000F),
        PixelType_CodeReader_Gvsp_BayerGR12             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0010),
        PixelType_CodeReader_Gvsp_BayerRG12             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0011),
        PixelType_CodeReader_Gvsp_BayerGB12             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0012),
        PixelType_CodeReader_Gvsp_BayerBG12             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0013),
        /**
         * Like the packed mono formats, the packed Bayer entries carry 12 in the size field, while
         * the unpacked 10/12/16-bit Bayer formats carry 16.
         */
        PixelType_CodeReader_Gvsp_BayerGR10_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0026),
        PixelType_CodeReader_Gvsp_BayerRG10_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0027),
        PixelType_CodeReader_Gvsp_BayerGB10_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0028),
        PixelType_CodeReader_Gvsp_BayerBG10_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0029),
        PixelType_CodeReader_Gvsp_BayerGR12_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x002A),
        PixelType_CodeReader_Gvsp_BayerRG12_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x002B),
        PixelType_CodeReader_Gvsp_BayerGB12_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x002C),
        PixelType_CodeReader_Gvsp_BayerBG12_Packed      (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x002D),
        PixelType_CodeReader_Gvsp_BayerGR16             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x002E),
        PixelType_CodeReader_Gvsp_BayerRG16             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x002F),
        PixelType_CodeReader_Gvsp_BayerGB16             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0030),
        PixelType_CodeReader_Gvsp_BayerBG16             (MV_CODEREADER_GVSP_PIX_MONO | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0031),

        // RGB Packed buffer format defines
        PixelType_CodeReader_Gvsp_RGB8_Packed           (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x0014),
        /**
         * RGB8 and BGR8 share color class and size (24) and differ only in id 0x0014 versus
         * 0x0015. For RGB8_Packed, a 640×480 frame at 24 bits is 640*480*24/8 = 921600 bytes.
         */
        PixelType_CodeReader_Gvsp_BGR8_Packed           (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x0015),
        PixelType_CodeReader_Gvsp_RGBA8_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(32) | 0x0016),
        PixelType_CodeReader_Gvsp_BGRA8_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(32) | 0x0017),
        PixelType_CodeReader_Gvsp_RGB10_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x0018),
        PixelType_CodeReader_Gvsp_BGR10_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x0019),
        PixelType_CodeReader_Gvsp_RGB12_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x001A),
        PixelType_CodeReader_Gvsp_BGR12_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x001B),
        PixelType_CodeReader_Gvsp_RGB16_Packed          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x0033),

        /**
         * These packed variants use 32, 36 and 16 in the size field, so byte counts per pixel are
         * not always whole numbers; 36 bits is 4.5 bytes.
         */
        PixelType_CodeReader_Gvsp_RGB10V1_Packed        (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(32) | 0x001C),
        PixelType_CodeReader_Gvsp_RGB10V2_Packed        (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(32) | 0x001D),
        PixelType_CodeReader_Gvsp_RGB12V1_Packed        (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(36) | 0X0034),
        PixelType_CodeReader_Gvsp_RGB565_Packed         (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0X0035),
        PixelType_CodeReader_Gvsp_BGR565_Packed         (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0X0036),

        // YUV Packed buffer format defines
        PixelType_CodeReader_Gvsp_YUV411_Packed         (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x001E),
        /**
         * The YUV and YCbCr entries are placed in the RGB color class, so a COLOR_MASK test
         * reports them as color formats.
         */
        PixelType_CodeReader_Gvsp_YUV422_Packed         (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x001F),
        PixelType_CodeReader_Gvsp_YUV422_YUYV_Packed    (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0032),
        PixelType_CodeReader_Gvsp_YUV444_Packed         (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x0020),
        PixelType_CodeReader_Gvsp_YCBCR8_CBYCR          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x003A),
        PixelType_CodeReader_Gvsp_YCBCR422_8            (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x003B),
        PixelType_CodeReader_Gvsp_YCBCR422_8_CBYCRY     (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0043),
        PixelType_CodeReader_Gvsp_YCBCR411_8_CBYYCRYY   (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x003C),
        PixelType_CodeReader_Gvsp_YCBCR601_8_CBYCR      (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x003D),
        PixelType_CodeReader_Gvsp_YCBCR601_422_8        (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x003E),
        PixelType_CodeReader_Gvsp_YCBCR601_422_8_CBYCRY (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0044),
        PixelType_CodeReader_Gvsp_YCBCR601_411_8_CBYYCRYY  (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x003F),
        PixelType_CodeReader_Gvsp_YCBCR709_8_CBYCR      (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x0040),
        PixelType_CodeReader_Gvsp_YCBCR709_422_8        (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0041),
        PixelType_CodeReader_Gvsp_YCBCR709_422_8_CBYCRY (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(16) | 0x0045),
        PixelType_CodeReader_Gvsp_YCBCR709_411_8_CBYYCRYY  (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(12) | 0x0042),

        // RGB Planar buffer format defines
        PixelType_CodeReader_Gvsp_RGB8_Planar           (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x0021),
        /**
         * The planar entries share the size values of the packed RGB ones; the id is what tells
         * planar and packed layouts apart.
         */
        PixelType_CodeReader_Gvsp_RGB10_Planar          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x0022),
        PixelType_CodeReader_Gvsp_RGB12_Planar          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x0023),
        PixelType_CodeReader_Gvsp_RGB16_Planar          (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(48) | 0x0024),

        // Jpeg buffer format defines
        PixelType_CodeReader_Gvsp_Jpeg                  (MV_CODEREADER_GVSP_PIX_CUSTOM | MV_CODEREADER_PIXEL_BIT_COUNT(24) | 0x0001),

        // 3D buffer format defines
        PixelType_CodeReader_Gvsp_Coord3D_ABC32f            (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(96) | 0x00C0),
        /**
         * At 96 bits the size field is 0x60, so Coord3D_ABC32f works out to 0x026000C0; the value
         * still fits under the 0x00FF0000 mask.
         */
        PixelType_CodeReader_Gvsp_Coord3D_ABC32f_Planar     (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(96) | 0x00C1),
        PixelType_CodeReader_Gvsp_Coord3D_AC32f             (MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(40) | 0x00C2),

        /**
         * This entry ORs both CUSTOM and RGB, giving 0x821C0001; together with Jpeg (0x80180001)
         * it is one of the two negative values besides Undefined.
         */
        PixelType_CodeReader_Gvsp_COORD3D_DEPTH_PLUS_MASK   (MV_CODEREADER_GVSP_PIX_CUSTOM | MV_CODEREADER_GVSP_PIX_RGB | MV_CODEREADER_PIXEL_BIT_COUNT(28) | 0x01);

        /**
         * The field is not final, so setnValue can change it after construction.
         */
        private int nValue;
        public int getnValue() { return nValue; }
        /**
         * Enum constants exist once per JVM, so changing the value here changes it for every user
         * of that constant; the method always returns 0.
         */
        public int setnValue(int val) { nValue = val; return 0; }

        private MvCodeReaderGvspPixelType(int value)
        {
            this.nValue = value;
        }
    }



    // 各错误码定义,与定义好的宏对应
    public static final int MV_CODEREADER_CR_OK                              =           0;
    /**
     * 0 is the only success code; every MV_CODEREADER_E_ value is nonzero.
     */
    public static final int MV_CODEREADER_OK                                 =           MV_CODEREADER_CR_OK;

    /**
     * 0x80020000 has bit 31 set, so each error code is negative as a Java int: E_HANDLE is
     * -2147352576 and E_PARAMETER (0x80020004) is -2147352572.
     */
    public static final int MV_CODEREADER_E_HANDLE                           =           0x80020000 | 0x0000;   //句柄错误
    public static final int MV_CODEREADER_E_SUPPORT                          =           0x80020000 | 0x0001;   //不支持的功能
    public static final int MV_CODEREADER_E_BUFOVER                          =           0x80020000 | 0x0002;   //缓存已满
    public static final int MV_CODEREADER_E_CALLORDER                        =           0x80020000 | 0x0003;   //函数调用顺序错误
    public static final int MV_CODEREADER_E_PARAMETER                        =           0x80020000 | 0x0004;   //错误的参数
    public static final int MV_CODEREADER_E_RESOURCE                         =           0x80020000 | 0x0005;   //资源申请失败
    public static final int MV_CODEREADER_E_NODATA                           =           0x80020000 | 0x0006;   //无数据
    public static final int MV_CODEREADER_E_PRECONDITION                     =           0x80020000 | 0x0007;   //前置条件有误，或运行环境已发生变化
    public static final int MV_CODEREADER_E_VERSION                          =           0x80020000 | 0x0008;   //版本不匹配
    public static final int MV_CODEREADER_E_NOENOUGH_BUF                     =           0x80020000 | 0x0009;   //传入的内存空间不足
    public static final int MV_CODEREADER_E_ABNORMAL_IMAGE                   =           0x80020000 | 0x000A;   //异常图像，可能是丢包导致图像不完整
    public static final int MV_CODEREADER_E_LOAD_LIBRARY                     =           0x80020000 | 0x000B;   //动态导入DLL失败

    /**
     * Groups are set by bits 8 to 15: 0x00 general, 0x01 GenICam, 0x02 GigE, 0x03 USB, 0x04
     * upgrade and 0x05 network, each ending in an xFF UNKNOW code. E_NET_TIMEOUT (0x80020507) &
     * 0xFF00 gives 0x0500, the network group.
     */
    public static final int MV_CODEREADER_E_UNKNOW                           =           0x80020000 | 0x00FF;   //未知的错误

    /* GenICam系列错误 */
    public static final int MV_CODEREADER_E_GC_GENERIC                       =           0x80020000 | 0x0100;   //通用错误
    public static final int MV_CODEREADER_E_GC_ARGUMENT                      =           0x80020000 | 0x0101;   //参数非法
    public static final int MV_CODEREADER_E_GC_RANGE                         =           0x80020000 | 0x0102;   //值超出范围
    public static final int MV_CODEREADER_E_GC_PROPERTY                      =           0x80020000 | 0x0103;   //属性
    public static final int MV_CODEREADER_E_GC_RUNTIME                       =           0x80020000 | 0x0104;   //运行环境有问题
    public static final int MV_CODEREADER_E_GC_LOGICAL                       =           0x80020000 | 0x0105;   //逻辑错误
    public static final int MV_CODEREADER_E_GC_ACCESS                        =           0x80020000 | 0x0106;   //节点访问条件有误
    public static final int MV_CODEREADER_E_GC_TIMEOUT                       =           0x80020000 | 0x0107;   //超时
    public static final int MV_CODEREADER_E_GC_DYNAMICCAST                   =           0x80020000 | 0x0108;   //转换异常

    public static final int MV_CODEREADER_E_GC_UNKNOW                        =           0x80020000 | 0x01FF;   //GenICam未知错误

    /* GigE_STATUS对应的错误码 */
    public static final int MV_CODEREADER_E_NOT_IMPLEMENTED                  =           0x80020000 | 0x0200;   //命令不被设备支持
    public static final int MV_CODEREADER_E_INVALID_ADDRESS                  =           0x80020000 | 0x0201;   //访问的目标地址不存在
    public static final int MV_CODEREADER_E_WRITE_PROTECT                    =           0x80020000 | 0x0202;   //目标地址不可写
    public static final int MV_CODEREADER_E_ACCESS_DENIED                    =           0x80020000 | 0x0203;   //设备无访问权限
    public static final int MV_CODEREADER_E_BUSY                             =           0x80020000 | 0x0204;   //设备忙，或网络断开
    public static final int MV_CODEREADER_E_PACKET                           =           0x80020000 | 0x0205;   //网络包数据错误
    public static final int MV_CODEREADER_E_NETER                            =           0x80020000 | 0x0206;   //网络相关错误

    /**
     * IP_CONFLICT uses 0x0221, apart from the run 0x0200 to 0x0206, but still inside the GigE
     * group.
     */
    public static final int MV_CODEREADER_E_IP_CONFLICT                      =           0x80020000 | 0x0221;   //设备IP冲突

    /* USB_STATUS对应的错误码 */
    public static final int MV_CODEREADER_E_USB_READ                         =           0x80020000 | 0x0300;   //读usb出错
    public static final int MV_CODEREADER_E_USB_WRITE                        =           0x80020000 | 0x0301;   //写usb出错
    public static final int MV_CODEREADER_E_USB_DEVICE                       =           0x80020000 | 0x0302;   //设备异常
    public static final int MV_CODEREADER_E_USB_GENICAM                      =           0x80020000 | 0x0303;   //GenICam相关错误
    public static final int MV_CODEREADER_E_USB_BANDWIDTH                    =           0x80020000 | 0x0304;   //带宽不足
    public static final int MV_CODEREADER_E_USB_DRIVER                       =           0x80020000 | 0x0305;   //驱动不匹配或者未装驱动

    public static final int MV_CODEREADER_E_USB_UNKNOW                       =           0x80020000 | 0x03FF;   //USB未知的错误

    /* 升级时对应的错误码 */
    //升级
    public static final int MV_CODEREADER_E_UPG_MIN_ERRCODE                  =            0x80020000 | 0x0400;  //最小的错误码定义

    /**
     * UPG_MIN_ERRCODE and UPG_FILE_MISMATCH share the value 0x80020400, so a switch cannot list
     * both as case labels; the compiler rejects duplicate case labels.
     */
    public static final int MV_CODEREADER_E_UPG_FILE_MISMATCH                =           0x80020000 | 0x0400;   //文件类型不匹配
    public static final int MV_CODEREADER_E_UPG_LANGUSGE_MISMATCH            =           0x80020000 | 0x0401;   //固件与语言类型不匹配
    public static final int MV_CODEREADER_E_UPG_CONFLICT                     =           0x80020000 | 0x0402;   //升级冲突(设备已经在升级了反复进行升级)
    public static final int MV_CODEREADER_E_UPG_INNER_ERR                    =           0x80020000 | 0x0403;   //升级时相机内部出现错误
    public static final int MV_CODEREADER_E_UPG_REGRESH_TYPE_ERR             =           0x80020000 | 0x0404;   //升级的固件类型不对
    public static final int MV_CODEREADER_E_UPG_COPY_FPGABIN_ERR             =           0x80020000 | 0x0405;   //复制升级文件（.sig,.zip格式）失败（升级文件异常后者服务异常）
    public static final int MV_CODEREADER_E_UPG_ZIPEXTRACT_ERR               =           0x80020000 | 0x0406;   //解压.zip包失败或者对应的.sig文件更新失败
    public static final int MV_CODEREADER_E_UPG_DAVEXTRACT_ERR               =           0x80020000 | 0x0407;   //解压.dav包失败或者对应的固件文件更新失败
    public static final int MV_CODEREADER_E_UPG_DAVCOMPRESS_ERR              =           0x80020000 | 0x0408;   //压缩固件包（.zip->.dav）失败
    public static final int MV_CODEREADER_E_UPG_ZIPCOMPRESS_ERR              =           0x80020000 | 0x0409;   //压缩固件包（.sig->.zip）失败

    /**
     * The ids are hexadecimal, so after 0x0409 the next is 0x0410; 0x040A to 0x040F are not used.
     */
    public static final int MV_CODEREADER_E_UPG_GET_PROGRESS_TIMEOUT_ERR     =           0x80020000 | 0x0410;   //查询升级进度超时
    public static final int MV_CODEREADER_E_UPG_SEND_QUERY_PROGRESS_ERR      =           0x80020000 | 0x0411;   //发送查询升级进度指令失败
    public static final int MV_CODEREADER_E_UPG_RECV_QUERY_PROGRESS_ERR      =           0x80020000 | 0x0412;   //接收查询升级进度指令失败
    public static final int MV_CODEREADER_E_UPG_GET_QUERY_PROGRESS_ERR       =           0x80020000 | 0x0413;   //查询的升级进度异常
    public static final int MV_CODEREADER_E_UPG_GET_MAX_QUERY_PROGRESS_ERR   =           0x80020000 | 0x0414;   //获取的升级最大进度异常

    //升级过程中相机端返回的错误码
    public static final int MV_CODEREADER_E_UPG_CHECKT_PACKET_FAILED         =           0x80020000 | 0x0465;   //升级包校验失败
    /**
     * Per the section comment, the codes from 0x0465 up come from the camera during an upgrade,
     * while those below 0x0465 in this group are host-side.
     */
    public static final int MV_CODEREADER_E_UPG_FPGA_PROGRAM_FAILED          =           0x80020000 | 0x0466;   //FPGA程序烧写失败
    public static final int MV_CODEREADER_E_UPG_WATCHDOG_FAILED              =           0x80020000 | 0x0467;   //看门狗失败
    public static final int MV_CODEREADER_E_UPG_CAMERA_AND_BARE_FAILED       =           0x80020000 | 0x0468;   //相机与主板通讯异常
    public static final int MV_CODEREADER_E_UPG_RETAIN_CONFIG_FAILED         =           0x80020000 | 0x0469;   //保存参数信息失败
    public static final int MV_CODEREADER_E_UPG_FPGA_DRIVER_FAILED           =           0x80020000 | 0x046A;   //FPGA配置失败
    public static final int MV_CODEREADER_E_UPG_SPI_DRIVER_FAILED            =           0x80020000 | 0x046B;   //SPI驱动加载失败
    public static final int MV_CODEREADER_E_UPG_REBOOT_SYSTEM_FAILED         =           0x80020000 | 0x046C;   //重启系统失败
    public static final int MV_CODEREADER_E_UPG_UPSELF_FAILED                =           0x80020000 | 0x046D;   //升级自身失败
    public static final int MV_CODEREADER_E_UPG_STOP_RELATION_PROGRAM_FAILED =           0x80020000 | 0x046E;   //停止相关程序异常，停止服务失败
    public static final int MV_CODEREADER_E_UPG_DEVCIE_TYPE_INCONSISTENT     =           0x80020000 | 0x046F;   //升级包设备与相机类型不匹配
    public static final int MV_CODEREADER_E_UPG_READ_ENCRYPT_INFO_FAILED    =            0x80020000 | 0x0470;   //读取相机加密信息失败
    public static final int MV_CODEREADER_E_UPG_PLAT_TYPE_INCONSISTENT       =           0x80020000 | 0x0471;   //升级包平台类型与相机不匹配
    public static final int MV_CODEREADER_E_UPG_CAMERA_TYPE_INCONSISTENT     =           0x80020000 | 0x0472;   //升级包相机类型与相机不匹配
    public static final int MV_CODEREADER_E_UPG_DEVICE_UPGRADING             =           0x80020000 | 0x0473;   //相机正在升级中
    public static final int MV_CODEREADER_E_UPG_UNZIP_FAILED                 =           0x80020000 | 0x0474;   //升级包解压失败
    /**
     * UPG_UNKNOW at 0x04FF closes the upgrade group; any code between 0x80020400 and 0x800204FF is
     * upgrade-related.
     */
    public static final int MV_CODEREADER_E_UPG_UNKNOW                       =           0x80020000 | 0x04FF;   //升级过程的未知错误

    /* 网络相关错误 */
    public static final int MV_CODEREADER_E_CREAT_SOCKET                     =           0x80020000 | 0x0500;   //创建套接字失败
    public static final int MV_CODEREADER_E_BIND_SOCKET                      =           0x80020000 | 0x0501;   //绑定套接字失败
    public static final int MV_CODEREADER_E_CONNECT_SOCKET                   =           0x80020000 | 0x0502;   //连接套接字失败
    public static final int MV_CODEREADER_E_GET_HOSTNAME                     =           0x80020000 | 0x0503;   //获取主机名失败
    public static final int MV_CODEREADER_E_NET_WRITE                        =           0x80020000 | 0x0504;   //网络写失败
    public static final int MV_CODEREADER_E_NET_READ                         =           0x80020000 | 0x0505;   //网络读失败
    public static final int MV_CODEREADER_E_NET_SELECT                       =           0x80020000 | 0x0506;   //网络select失败
    public static final int MV_CODEREADER_E_NET_TIMEOUT                      =           0x80020000 | 0x0507;   //网络超时
    public static final int MV_CODEREADER_E_NET_ACCEPT                       =           0x80020000 | 0x0508;   //网络accpet失败

    /**
     * NET_UNKNOW at 0x05FF closes the network group begun by CREAT_SOCKET at 0x0500.
     */
    public static final int MV_CODEREADER_E_NET_UNKNOW                       =           0x80020000 | 0x05FF;   //网络未知错误

    // 运单图像类型
    public enum MV_CODEREADER_IMAGE_TYPE
    {
        /**
         * Used for SAVE_IMAGE_PARAM_EX.enImageType and for the waybill image type in the output
         * structures; the ints run 0 to 6 with no gaps.
         */
        MV_CODEREADER_IMAGE_Undefined                     (0),
        MV_CODEREADER_IMAGE_MONO8                         (1),
        MV_CODEREADER_IMAGE_JPEG                          (2),
        MV_CODEREADER_IMAGE_BMP                           (3),
        MV_CODEREADER_IMAGE_RGB24                         (4),
        MV_CODEREADER_IMAGE_PNG                           (5),
        MV_CODEREADER_IMAGE_TIF                           (6);

        /**
         * getnValue returns the int for a constant; there is no reverse lookup, so map an int back
         * by scanning values().
         */
        private int nValue;
        public int getnValue() { return nValue; }

        private MV_CODEREADER_IMAGE_TYPE(int value)
        {
            this.nValue = value;
        }
    }

    // 触发信息
    public static class MV_CODEREADER_TRIGGER_INFO_DATA
    {
        /**
         * The int fields are filled as outputs; the two shorts act as flags whose exact encoding
         * this class does not define.
         */
        public int nTriggerIndex;           // 触发序号
        public int nTriggerFlag;            // 触发标志
        /**
         * Combine the split trigger time as ((long) high << 32) | (low & 0xFFFFFFFFL), as shown
         * for the image timestamps.
         */
        public int nTriggerTimeHigh;        // 触发时间高位
        public int nTriggerTimeLow;         // 触发时间低位
        public int nOriginalTrigger;        // 原始触发
        public short nIsForceOver;          // 是否强制结束
        public short nIsMainCam;            // 是否主相机
        /**
         * nHostTimeStamp is already a single long, so it needs no high/low combining.
         */
        public long nHostTimeStamp;         // 主机时间戳
    }

    // 扫码使能方式
    public enum MV_CODEREADER_TRIGGER_MODE
    {
        /**
         * OFF is 0 and ON is 1; pass getnValue where an int is expected.
         */
        MV_CODEREADER_TRIGGER_MODE_OFF                    (0),
        MV_CODEREADER_TRIGGER_MODE_ON                     (1);

        private int nValue;
        public int getnValue() { return nValue; }

        private MV_CODEREADER_TRIGGER_MODE(int value)
        {
            this.nValue = value;
        }
    }

    // 扫码触发方式
    public enum MV_CODEREADER_TRIGGER_SOURCE
    {
        /**
         * LINE0 to LINE3 take 0 to 3 and COUNTER0 takes 4; there are no constants for 5 and 6, so
         * a raw int from a device may match no constant.
         */
        MV_CODEREADER_TRIGGER_SOURCE_LINE0                    (0),// Input Line0，工业相机扫码（硬触发）
        MV_CODEREADER_TRIGGER_SOURCE_LINE1                    (1),// Input Line1，工业相机扫码（硬触发）
        MV_CODEREADER_TRIGGER_SOURCE_LINE2                    (2),// Input Line2，工业相机扫码（硬触发）
        MV_CODEREADER_TRIGGER_SOURCE_LINE3                    (3),// Input Line3，工业相机扫码（硬触发）
        MV_CODEREADER_TRIGGER_SOURCE_COUNTER0                 (4),// 计数触发，工业相机扫码（内部触发）
        /**
         * SOFTWARE is 7 and FrequencyConverter is 8, following the gap after COUNTER0.
         */
        MV_CODEREADER_TRIGGER_SOURCE_SOFTWARE                 (7),// 软触发，工业相机扫码（软件触发）
        MV_CODEREADER_TRIGGER_SOURCE_FrequencyConverter       (8);// 变频触发，工业相机扫码（内部触发）

        private int nValue;
        public int getnValue() { return nValue; }

        private MV_CODEREADER_TRIGGER_SOURCE(int value)
        {
            this.nValue = value;
        }
    }

    /* CodeReader码类型定义 */
    public enum MV_CODEREADER_CODE_TYPE
    {
        /**
         * The ints are not in ascending order (26 follows 131), so don't rely on ordinal() or
         * declaration order; compare getnValue with the int in nBarType.
         */
        MV_CODEREADER_CODE_NONE                              (0),
        MV_CODEREADER_CODE_TDCR_DM                           (1),
        MV_CODEREADER_CODE_TDCR_QR                           (2),
        MV_CODEREADER_CODE_BCR_EAN8                          (8),
        MV_CODEREADER_CODE_BCR_UPCE                          (9),
        MV_CODEREADER_CODE_BCR_UPCA                          (12),
        MV_CODEREADER_CODE_BCR_EAN13                         (13),
        MV_CODEREADER_CODE_BCR_ISBN13                        (14),
        MV_CODEREADER_CODE_BCR_CODABAR                       (20),
        MV_CODEREADER_CODE_BCR_ITF25                         (25),
        MV_CODEREADER_CODE_BCR_CODE39                        (39),
        MV_CODEREADER_CODE_BCR_CODE93                        (93),
        MV_CODEREADER_CODE_BCR_CODE128                       (128),
        MV_CODEREADER_CODE_TDCR_PDF417                       (131),
        MV_CODEREADER_CODE_BCR_MATRIX25                      (26),
        MV_CODEREADER_CODE_BCR_MSI                           (30),
        MV_CODEREADER_CODE_BCR_CODE11                        (31),
        MV_CODEREADER_CODE_BCR_INDUSTRIAL25                  (32),
        MV_CODEREADER_CODE_BCR_CHINAPOST                     (33),
        MV_CODEREADER_CODE_BCR_ITF14                         (27),
        MV_CODEREADER_BCR_PHARMACODE                         (36),
        MV_CODEREADER_BCR_PHARMACODE2D                       (37),
        /**
         * AZTEC is 132 and ECC140 is 133, next to PDF417 at 131.
         */
        MV_CODEREADER_CODE_TDCR_ECC140                       (133),  //ECC本质是二维码
        MV_CODEREADER_TDCR_AZTEC                             (132),
        MV_CODEREADER_TDCR_HANXIN                            (145);

        /**
         * The value is private and has no setter, so unlike the pixel-type enum, a code type's int
         * cannot change at run time.
         */
        private int nValue;
        public int getnValue() { return nValue; }

        private MV_CODEREADER_CODE_TYPE(int value)
        {
            this.nValue = value;
        }
    }

        /* 运单定位信息 */
    public static class MV_CODEREADER_WAYBILL_INFO
    {
        /**
         * All geometry fields are floats in image coordinates and start at 0.0 until filled.
         */
        public float fCenterX;          // [OUT]    中心点横坐标
        public float fCenterY;          // [OUT]    中心点纵坐标
        public float fWidth;            // [OUT]    运单宽度
        public float fHeight;           // [OUT]    运单高度
        public float fAngle;            // [OUT]    运单方向
        public float fConfidence;       // [OUT]    置信度
        /**
         * pImageWaybill has no initializer and starts null, while nImageLen starts at 0; check for
         * null before reading the bytes.
         */
        public byte[] pImageWaybill;      // [OUT]    运单图像
        public int nImageLen = 0;        // [OUT]    运单图像长度
    }

    /* 运单定位信息列表 */
    public static class MV_CODEREADER_WAYBILL_LIST
    {
        /**
         * The count and the list are separate fields; nothing here keeps nWaybillNum equal to
         * stWaybillInfo.size().
         */
        public int nWaybillNum;             // [OUT]    运单个数
        /**
         * enWaybillImageType starts null until filled.
         */
        public MV_CODEREADER_IMAGE_TYPE enWaybillImageType;  // [OUT]    运单图像类型
        public ArrayList<MV_CODEREADER_WAYBILL_INFO> stWaybillInfo = new ArrayList<MV_CODEREADER_WAYBILL_INFO>();  // [OUT]
    }

    // 点
    public static class MV_CODEREADER_POINT
    {
        /**
         * MV_CODEREADER_POINT uses x/y while MV_CODEREADER_POINT_I uses nX/nY; both hold int
         * coordinates, and they are different types that cannot be swapped for each other.
         */
        public int x = 0;              // [IN/OUT] 点的横坐标
        public int y = 0;              // [IN/OUT] 点的纵坐标
    }

    public static class MV_CODEREADER_POINT_I
    {
        public int nX = 0;                // [IN/OUT] 点的横坐标
        public int nY = 0;                // [IN/OUT] 点的纵坐标
    }

    // 条码内容结构体
    public static class MV_CODEREADER_BcrInfo
    {
        public int nID = 0;                 // [IN/OUT] 句柄
        /**
         * chCode is a fixed 256-byte buffer, so only the first nLen bytes carry the code; decode
         * with new String(chCode, 0, nLen, charset), and keep nLen at 256 or below to stay in
         * bounds.
         */
        public byte[] chCode = new byte[256];   // [IN/OUT] 码值
        public int nLen = 0;                // [IN/OUT] 码值长度
        /**
         * nBarType holds the raw int of an MV_CODEREADER_CODE_TYPE, such as 2 for QR or 128 for
         * CODE128.
         */
        public int nBarType = 0;            // [IN/OUT] 码类型 enum MV_CODEREADER_CODE_TYPE
        /**
         * The point list starts empty and final is not used here, so the reference may be replaced
         * as well as filled.
         */
        public ArrayList<MV_CODEREADER_POINT> pointList = new ArrayList<MV_CODEREADER_POINT>(); // [IN/OUT]点集结合
        public int nAngle = 0;              // [IN/OUT] 角度
        public int nMainPackageId = 0;      // [IN/OUT] 主包（条码的组数）
        public int nSubPackageId = 0;       // [IN/OUT] 子包（条码中的编号）
        /**
         * These counters and timings are Java shorts, limited to 32767 before they turn negative.
         */
        public short sAppearCount;             // [IN/OUT] 某条码连续出现次数
        public short sPPM;                     // [IN/OUT] 条码过去出现的总次数
        public short sAlgoCost;                // [IN/OUT] 算法耗时,单位毫秒
        public short sSharpness;               // [IN/OUT] 清晰度
    }

    // 图像输出信息
    public static class MV_CODEREADER_IMAGE_OUT_INFO
    {
        /**
         * Width and height are Java shorts; a width of 40000 would read as -25536, and nWidth &
         * 0xFFFF recovers 40000.
         */
        public short nWidth = 0;               // [OUT]    图像宽
        public short nHeight = 0;              // [OUT]    图像高

        /**
         * enPixelType starts null until filled, unlike the numeric fields, which start at 0.
         */
        public MvCodeReaderGvspPixelType enPixelType;          // [OUT]    像素格式
        public int nTriggerIndex = 0;         // [OUT]    触发序号
        public int nFrameNum = 0;             // [OUT]    帧号
        public int nFrameLen = 0;             // [OUT]    图像数据长度
        /**
         * nCodeNumber and bcrinfoList are filled separately; nothing here keeps the count equal to
         * bcrinfoList.size().
         */
        public int nCodeNumber = 0;           // [OUT]    条码数目
        /**
         * Waybill bytes start as an empty array, not null, with their length at 0.
         */
        public byte[] pImageWaybill = new byte[0];          // [OUT]    运单图像数据
        public int nImageWaybillLen = 0;      // [OUT]    运单图像数据长度
        public MV_CODEREADER_IMAGE_TYPE enWaybillImageType;  // [OUT]    运单图像类型
        /**
         * This is an int flag: 1 marks a false-trigger frame and 0 a normal one; test == 1 rather
         * than treating it as a boolean.
         */
        public int bFlaseTrigger = 0;         // [OUT]    是否是错误触发帧,1：错误，0：正常触发帧
        public int nFocusScore = 0;           // [OUT]    清晰度,0-100
        /**
         * Join the halves as ((long) high << 32) | (low & 0xFFFFFFFFL); with high = 1 and low = -1
         * that is 8589934591, whereas leaving out the mask sign-extends low and yields -1.
         */
        public int nTimeStampHigh = 0;        // [OUT]    图像采集时时间戳高4字节
        public int nTimeStampLow = 0;         // [OUT]    图像采集时时间戳低4字节
        public int nChannelID = 0;            // [OUT]    通道号 >=1
        public int nImageCost = 0;            //[out]     出图耗时,单位毫秒

        /**
         * nWholeFlag and nRes are shorts; per the comments nRes only keeps alignment and carries
         * no data.
         */
        public short nWholeFlag = 0;               // [OUT]    整单/分单标识
        public short nRes = 0;                      // [OUT]    保留字节，作对齐用

        /**
         * The list starts empty; it holds the byte-buffer MV_CODEREADER_BcrInfo form, while EX2
         * carries the richer MV_CODEREADER_BCR_INFO_EX form.
         */
        public ArrayList<MV_CODEREADER_BcrInfo> bcrinfoList = new ArrayList<MV_CODEREADER_BcrInfo>();

        }


    /* 输出图像信息(分帧) */
    public static class MV_CODEREADER_IMAGE_OUT_INFO_EX2
    {
        /**
         * The numeric fields have no initializers and so start at 0 (nImageCost sets 0
         * explicitly); enPixelType starts null.
         */
        public short nWidth;               // [OUT]    图像宽
        public short nHeight;              // [OUT]    图像高
        public MvCodeReaderGvspPixelType enPixelType;          // [OUT]    像素格式
        public int nTriggerIndex;         // [OUT]    触发序号
        public int nFrameNum;             // [OUT]    帧号
        public int nFrameLen;             // [OUT]    图像数据长度
        public int nTimeStampHigh;        // [OUT]    图像采集时时间戳高
        public int nTimeStampLow;         // [OUT]    图像采集时时间戳低
        public int bFlaseTrigger;         // [OUT]    是否是错误触发帧,1：错误，0：正常触发帧
        public int nFocusScore;           // [OUT]    清晰度,0-100

        /**
         * Check bIsGetCode before reading pstCodeListEx; a false value means the code list has no
         * results to read.
         */
        public boolean bIsGetCode;                          // [OUT]    是否有扫码结果
        /**
         * Both result holders are created with the object, so handlers can read them without a
         * null check unless something reassigns them.
         */
        public MV_CODEREADER_RESULT_BCR_EX pstCodeListEx = new MV_CODEREADER_RESULT_BCR_EX(); // [OUT]    增强型条码结果
        public MV_CODEREADER_WAYBILL_LIST pstWaybillList = new MV_CODEREADER_WAYBILL_LIST();    // [OUT]    运单信息

        /**
         * nEventID is an int here, while MV_CODEREADER_EVENT_OUT_INFO.nEventID is a short.
         */
        public int nEventID;              // [OUT]    触发事件信息
        public int nChannelID;            // [OUT]    通道号 >=1
        public int nImageCost = 0;        // [out]    出图耗时,单位毫秒
    }

    // 码质量参数
    public static class MV_CODEREADER_CODE_INFO
    {
        /**
         * Per the field comments, 0 in nOverQuality means no grade was given, and a value above 0
         * means the grade fields are filled.
         */
        public int nOverQuality;            //[OUT]     是否评级  0 : 没有码质量等级 >0 : 有码质量等级
        public int nDeCode;                 //[OUT]     是否是DPM 1：是 0：不是
        /**
         * The comments use -1 for "not measured", but a fresh object holds 0 in every grade and
         * score, because Java defaults int and float fields to 0; only filled data can show -1.
         */
        public int nSCGrade;                //[OUT]     符号对比率 -1：表示未测量
        public float fSCScore;              //[OUT]     符号对比率分数 -1：表示未测量
        public int nModGrade;               //[OUT]     调制比 -1：表示未测量
        public float fModScore;             //[OUT]     调制比 -1：表示未测量
        public int nFPDGrade;               //[OUT]     固定图形损伤 -1：表示未测量
        public float fFPDScore;             //[OUT]     固定图形损伤分数 -1：表示未测量
        public int nANGrade;                //[OUT]     轴不均匀性 -1：表示未测量
        public float fAnScore;              //[OUT]     轴不均匀性得分 -1：表示未测量
        public int nGNGrade;                //[OUT]     网格不统一性 -1：表示未测量
        public float fGNScore;              //[OUT]     网格不统一性得分 -1：表示未测量
        public int nUECGrade;               //[OUT]     未使用纠错 -1：表示未测量
        public float fUECScore;             //[OUT]     未使用纠错得分 -1：表示未测量
        public int nPGHGrade;               //[OUT]     网格非均匀程度等级，码质量指标;净化网格中每行符号的等级细分，针对DM码 -1：表示未测量
        public float fPGHScore;             //[OUT]     网格非均匀程度得分，码质量指标;净化网格中每行符号的等级细分，针对DM码 -1：表示未测量
        public int nPGVGrade;               //[OUT]     网格非均匀程度等级，码质量指标;净化网格中每列符号的等级细分，针对DM码 -1：表示未测量
        public float fPGVScore;             //[OUT]     网格非均匀程度得分，码质量指标;净化网格中每列符号的等级细分，针对DM码 -1：表示未测量
        public int nRMGrade;                //[OUT]     Reflectance Margin: 网格中解码所需的最小反射率差异 -1：表示未测量
        public float fRMScore;              //[OUT]     Reflectance Margin: 网格中解码所需的最小反射率差异 -1：表示未测量

        //一维码质量参数
        public int n1DEdgeGrade;            //[OUT]    一维码边界码质量评级
        /**
         * The 1D grade and score pairs follow the same pattern as the 2D ones above: an int grade
         * next to a float score.
         */
        public float f1DEdgeScore;          //[OUT]    一维码边界码质量分数
        public int n1DMinRGrade;            //[OUT]    一维码最小反射率码质量评级
        public float f1DMinRScore;          //[OUT]    一维码最小反射率码质量分数
        public int n1DMinEGrade;            //[OUT]    一维码最小条码边界评级
        public float f1DMinEScore;          //[OUT]    一维码最小条码边界分数
        public int n1DDcdGrade;             //[OUT]    一维码解码评级
        public float f1DDcdScore;           //[OUT]    一维码解码分数
        public int n1DDefGrade;             //[OUT]    一维码缺陷评级
        public float f1DDefScore;           //[OUT]    一维码缺陷分数
        public int n1DQZGrade;              //[OUT]    一维码静区评级
        public float f1DQZScore;            //[OUT]    一维码静区分数
    }

    /* 增强型条码内容、位置结构体 */
    public static class MV_CODEREADER_BCR_INFO_EX
    {
        /**
         * Here chCode is a String, unlike the byte[256] in MV_CODEREADER_BcrInfo; it starts null
         * and nLen still holds a separate length.
         */
        public int nID;                     // [IN/OUT] 句柄
        public String chCode;                 // [IN/OUT] 码值
        public int nLen = 0;               // [IN/OUT] 码值长度
        public int nBarType = 0;           // [IN/OUT] 码类型enum MV_CODEREADER_CODE_TYPE

        /**
         * The four corners are final and created with the object, so they cannot be replaced but
         * their nX/nY values can be written.
         */
        public final MV_CODEREADER_POINT_I stCornerLeftTop = new MV_CODEREADER_POINT_I();  // [IN/OUT] 左上
        public final MV_CODEREADER_POINT_I stCornerLeftBottom = new MV_CODEREADER_POINT_I();  // [IN/OUT] 左下
        public final MV_CODEREADER_POINT_I stCornerRightTop = new MV_CODEREADER_POINT_I();  // [IN/OUT] 右上
        public final MV_CODEREADER_POINT_I stCornerRightBottom = new MV_CODEREADER_POINT_I();  // [IN/OUT] 右下

        /**
         * stCodeQuality is created with the object; read it when bIsGetQuality is true.
         */
        public MV_CODEREADER_CODE_INFO stCodeQuality = new MV_CODEREADER_CODE_INFO();
        public int nAngle;                 // [IN/OUT] 角度
        public int nMainPackageId;         // [IN/OUT] 主包（条码的组数）
        public int nSubPackageId;          // [IN/OUT] 子包（条码中的编号）
        public short sAppearCount;             // [IN/OUT] 某条码连续出现次数
        public short sPPM;                     // [IN/OUT] 条码过去出现的总次数
        public short sAlgoCost;                // [IN/OUT] 算法耗时,单位毫秒
        public short sSharpness;               // [IN/OUT] 清晰度
        /**
         * bIsGetQuality is a boolean, while n1DIsGetQuality is an int, so the two quality flags
         * are tested in different ways.
         */
        public boolean bIsGetQuality;           // [IN/OUT] 条码质量
        /**
         * Per the comment, nIDRScore ranges 0 to 100 with -1 on failure; a fresh object reads 0.
         */
        public int nIDRScore;             //  [IN/OUT] 评分： 0~100 失败：-1
        public int n1DIsGetQuality;

        public int nTotalProcCost;             // [OUT] 处理总时间  单位ms

        /**
         * The tv pair is split into high and low ints; join it with the same masked shift as the
         * image timestamps before treating it as one value.
         */
        public int nTriggerTimeTvHigh;                       // [IN/OUT] 触发时间戳 外触发取入参 格式是tv 类型,单位是微妙  seconds-since-1970
        public int nTriggerTimeTvLow;

        /**
         * The utv pair uses the same split and needs the same join.
         */
        public int nTriggerTimeUtvHigh;                      //[IN/OUT] 触发时间戳 内触发更新 格式是utv 类型,单位是毫秒 miliseconds_index
        public int nTriggerTimeUtvLow;

    }

    /* 一整个 多码结构体 */
    public static class MV_CODEREADER_RESULT_BCR_EX
    {
        /**
         * nCodeNum is separate from stBcrInfoEx; code walking the results can use
         * stBcrInfoEx.size() as the bound.
         */
        public int nCodeNum;        // [OUT] 条码个数
        /**
         * The list is final and starts empty; entries are added in place.
         */
        public final ArrayList<MV_CODEREADER_BCR_INFO_EX> stBcrInfoEx = new ArrayList<MV_CODEREADER_BCR_INFO_EX>();   // [IN/OUT]
    }

    /* 文件存取 */
    public static class MV_CODEREADER_FILE_ACCESS
    {
        /**
         * Both names start as empty strings rather than null, so string methods can be called on a
         * fresh object.
         */
        public String pUserFileName = "";       // 用户文件名
        public String pDevFileName = "";        // 设备文件名
    }

    /* 文件读取或写入的状态 */
    public static class MV_CODEREADER_FILE_ACCESS_PROGRESS {
        /**
         * Progress as a percent is nCompleted * 100 / nTotal, e.g. 512 of 2048 gives 25; nTotal is
         * 0 on failure per the comment, so check for 0 before dividing.
         */
        public long             nCompleted;             // [OUT] 已经完成的文件长度
        public long             nTotal;                 // [OUT] 要传输的文件总长度，如果失败，则为Total 为0
    };

    // 通用参数结构体
    public static class MV_CODEREADER_CAM_INTVALUE
    {
        /**
         * All four fields are longs, so wide device ranges fit without overflow.
         */
        public long nCurValue;           // [OUT] 当前值
        public long nMax;                // [OUT] 最大值
        public long nMin;                // [OUT] 最小值
        public long nInc;                // [OUT] 增量
    }

    // 整型参数结构体扩展
    public static class MV_CODEREADER_CAM_INTVALUE_EX
    {
        /**
         * The fields match MV_CODEREADER_CAM_INTVALUE, but the two classes are distinct types, so
         * values must be copied field by field.
         */
        public long nCurValue;           // [OUT] 当前值
        public long nMax;                // [OUT] 最大值
        public long nMin;                // [OUT] 最小值
        public long nInc;                // [OUT] 增量
    }

    // 枚举结构体
    public static class MV_CODEREADER_CAM_ENUMVALUE
    {
        /**
         * nSupportedNum and lsSupportValue are set separately; use lsSupportValue.size() as the
         * loop bound.
         */
        public int nCurValue = 0;                 // [OUT] 当前值
        public int nSupportedNum = 0;             // [OUT] 支持的有效枚举的个数
        /**
         * The list holds boxed Integers; comparing entries with == tests identity, so use equals
         * or intValue.
         */
        public final ArrayList<Integer> lsSupportValue = new ArrayList<Integer>(); // [OUT] 参数支持的具体枚举值
    }

    // Bool结构体
    public static class MV_CODEREADER_CAM_BOOLEANVALUE
    {
        /**
         * bCurValue defaults to false until filled.
         */
        public boolean bCurValue;       // [OUT] 当前值
    }

    // 表达式计算结果
    public static class MV_CODEREADER_LOUTVALUE
    {
        /**
         * lOutValue defaults to 0 until filled.
         */
        public long lOutValue;        // [OUT] 表达式的值
    }

    // Float  Value
    public static class MV_CODEREADER_CAM_FLOATVALUE
    {
        /**
         * All three floats start at 0.0f, so an unfilled object reads as a zero range.
         */
        public float fCurValue = 0.0f;         // [OUT] 当前值
        public float fMax = 0.0f;              // [OUT] 最大值
        public float fMin = 0.0f;              // [OUT] 最小值
    }

    // 字符串结构体
    public static class MV_CODEREADER_CAM_STRINGVALUE
    {
        /**
         * chCurValue starts as an empty string rather than null.
         */
        public String chCurValue = "";        // [OUT] 当前值
        /**
         * nMaxLength has no initializer and reads 0 until filled.
         */
        public int nMaxLength ;      // [OUT] 字符串最大的长度
    }

    // 设备事件信息
    public static class MV_CODEREADER_EVENT_OUT_INFO
    {
        /**
         * EventName has no initializer and starts null.
         */
        public String EventName;              // [OUT] 事件名称
        /**
         * nEventID and nStreamChannel are shorts, limited to 32767 before turning negative.
         */
        public short nEventID;                 // [OUT] 事件号
        public short nStreamChannel;           // [OUT] 流编号
        /**
         * Join the block id and timestamp pairs with the masked shift used for the image
         * timestamps.
         */
        public int nBlockIdHigh;              // [OUT] 帧号高位
        public int nBlockIdLow;               // [OUT] 帧号低位
        public int nTimestampHigh;            // [OUT] 时间戳高位
        public int nTimestampLow;             // [OUT] 时间戳低位
        /**
         * pEventData starts null; nEventDataSize is the number of bytes meant to be read from it.
         */
        public byte[] pEventData;                // [OUT] 事件数据指针
        public int nEventDataSize;            // [OUT] 事件数据长度
    };

    // 从XML获取寄存器类型
    public static class MV_CODEREADER_XML_AccessModeEx
    {
        /**
         * The default is AM_Undefined (5), not AM_NI (0), even though both are labelled undefined.
         */
        public MV_CODEREADER_XML_AccessMode accessMode = MV_CODEREADER_XML_AccessMode.MV_CODEREADER_AM_Undefined;   // [OUT] 输出寄存器类型
    };

    // 寄存器类型
    public enum MV_CODEREADER_XML_AccessMode
    {
        /**
         * NI (0) and Undefined (5) both mean undefined; code checking for "no mode" should test
         * both.
         */
        MV_CODEREADER_AM_NI            (0),        // 未定义
        MV_CODEREADER_AM_NA            (1),        // 无效
        MV_CODEREADER_AM_WO            (2),        // 只写
        MV_CODEREADER_AM_RO            (3),        // 只读
        /**
         * The modes are ordinals, not bit flags: RO | WO is 3 | 2 = 3, which equals RO, so check
         * readability by comparing with RO and RW explicitly.
         */
        MV_CODEREADER_AM_RW            (4),        // 可读写
        MV_CODEREADER_AM_Undefined     (5),        // 未定义
        MV_CODEREADER_AM_CycleDetect   (6);        // 遍历

        /**
         * The field here is named value, not nValue as in the other enums, but getnValue still
         * returns it.
         */
        private int value;
        public int getnValue() { return value; }

        private MV_CODEREADER_XML_AccessMode(int value)
        {
            this.value = value;
        }
    }
}
