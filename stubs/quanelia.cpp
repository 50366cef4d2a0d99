// Stand-in for the native QuaneLia library and the code reader it drives. It is not the
// reader maker's SDK: it implements the native methods of QuaneLia.MvCodeReaderCtrl and
// simulates readers from image folders, with no network and no hardware.
//
// QUANELIA_DEVICES names a folder; each sub-folder is one reader, its name the serial number,
// and its image files (PNG, JPEG, BMP or PGM) the frames it sees, in name order, over and over.
// Codes are decoded with zxing-cpp, images read and written with stb. State lives in memory.
#include <jni.h>
#include <arpa/inet.h>
#include <stb_image.h>
#include <stb_image_write.h>
#include <ZXing/ReadBarcode.h>

#include <algorithm>
#include <atomic>
#include <chrono>
#include <condition_variable>
#include <deque>
#include <filesystem>
#include <fstream>
#include <iterator>
#include <map>
#include <memory>
#include <mutex>
#include <set>
#include <string>
#include <thread>
#include <vector>

namespace fs = std::filesystem;
using Clock = std::chrono::steady_clock;
using Lock = std::unique_lock<std::mutex>;

enum : jint {
    OK = 0, E_HANDLE = (jint)0x80020000, E_SUPPORT, E_CALLORDER = E_HANDLE | 3, E_PARAMETER, E_NODATA = E_HANDLE | 6,
    E_NOENOUGH_BUF = E_HANDLE | 9, GC_RANGE = E_HANDLE | 0x102, GC_PROPERTY, GC_ACCESS = E_HANDLE | 0x106,
    E_ACCESS_DENIED = E_HANDLE | 0x203, E_UPG_FILE_MISMATCH = E_HANDLE | 0x400,
    IP_STATIC = 0x05000000, IP_DHCP = 0x06000000, IP_LLA = 0x04000000, MONO8 = 0x01080001, RGB8 = 0x02180014
};
enum { IMG_MONO8 = 1, IMG_JPEG, IMG_BMP, IMG_PNG = 5 };
enum { AM_NI = 0, AM_WO = 2, AM_RO, AM_RW };
enum { GIGE_DEVICE = 1, ACCESS_MONITOR = 7, DEV_DISCONNECT = 0x8001, TRIGGER_ON = 1, SOURCE_SOFTWARE = 7 };

// ---------------------------------------------------------------- the simulated readers

struct Code { std::string text; int type, angle, pt[8]; };  // corners: LT, RT, RB, LB
struct Waybill { float cx, cy, w, h, conf; std::vector<uint8_t> img; };
struct Frame {
    int w = 0, h = 0, num = 0, wbType = IMG_MONO8;
    int64_t ts = 0;
    std::vector<uint8_t> px;
    std::vector<Code> codes;
    std::vector<Waybill> wbs;
};
struct Dev;

static const char* const kModel = "Simulated code reader (stand-in)";
static const char* const kAlgoKeys[] = {
    "WAYBILL_Ability", "WAYBILL_Max_Width", "WAYBILL_Max_Height", "WAYBILL_OutputImageType", "WAYBILL_JpgQuality",
    "WAYBILL_EnhanceEnable", "WAYBILL_MinWidth", "WAYBILL_MinHeight", "WAYBILL_MaxWidth", "WAYBILL_MaxHeight",
    "WAYBILL_MorphTimes", "WAYBILL_GrayLow", "WAYBILL_GrayMid", "WAYBILL_GrayHigh", "WAYBILL_BinaryAdaptive",
    "WAYBILL_BoundaryRow", "WAYBILL_BoundaryCol", "WAYBILL_MaxBillBarHightRatio", "WAYBILL_MaxBillBarWidthRatio",
    "WAYBILL_MinBillBarHightRatio", "WAYBILL_MinBillBarWidthRatio", "WAYBILL_EnhanceMethod", "WAYBILL_ClipRatioLow",
    "WAYBILL_ClipRatioHigh", "WAYBILL_ContrastFactor", "WAYBILL_SharpenFactor", "WAYBILL_KernelSize",
    "WAYBILL_CodeBoundaryRow", "WAYBILL_CodeBoundaryCol"};
static const long long kAlgoDefaults[] = {1, 8192, 8192, IMG_JPEG, 80, 0, 16, 16, 8192, 8192, 1, 64, 128, 192, 0,
                                          0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0};
using Algo = std::map<std::string, long long>;

struct Reader {
    std::string serial, userId, version = "1.0.0";
    int index, ip, mask = (int)0xFF000000, gw = 0x7F000001, ipCfg = IP_STATIC;
    int trigMode = 0, trigSource = SOURCE_SOFTWARE;
    float exposure = 1000, rate = 10;
    bool rateOn = true;
    Algo algo;
    std::map<std::string, std::vector<char>> files;
    Dev* owner = nullptr;
    Reader(const std::string& s, int i) : serial(s), index(i), ip(0x7F000101 + i) {
        for (size_t k = 0; k < std::size(kAlgoKeys); k++) algo[kAlgoKeys[k]] = kAlgoDefaults[k];
    }
};

struct Dev {
    Reader* r = nullptr;
    bool open = false, grabbing = false, stop = false, waybill = false;
    std::thread th;
    std::condition_variable cv;
    std::deque<Frame> q;
    size_t nodes = 8;
    int frames = 0, pending = 0, issued = 0, triggered = 0, gvcp = 1000;
    jobject img = nullptr, exc = nullptr, ev = nullptr, trig = nullptr;
    jlong done = 0, total = 0;
    std::atomic<int> upg{0};
};

static std::mutex mu;
static std::map<std::string, std::unique_ptr<Reader>> readers;
static std::set<Dev*> live;

static fs::path root() {
    const char* p = getenv("QUANELIA_DEVICES");
    return p ? p : "";
}
static bool present(const Reader* r) {
    std::error_code ec;
    return fs::is_directory(root() / r->serial, ec);
}
static std::vector<Reader*> scan() {  // the readers in the folder, in name order
    std::vector<std::string> names;
    std::error_code ec;
    for (fs::directory_iterator it(root(), ec), end; !ec && it != end; it.increment(ec))
        if (it->is_directory(ec)) names.push_back(it->path().filename().string());
    std::sort(names.begin(), names.end());
    std::vector<Reader*> out;
    for (auto& n : names) {
        auto& r = readers[n];
        if (!r) r.reset(new Reader(n, (int)readers.size() - 1));
        out.push_back(r.get());
    }
    return out;
}
static Reader* find(const std::string& serial) {
    for (Reader* r : scan())
        if (r->serial == serial) return r;
    return nullptr;
}
static std::vector<std::string> images(const Reader* r) {
    std::vector<std::string> out;
    std::error_code ec;
    for (fs::directory_iterator it(root() / r->serial, ec), end; !ec && it != end; it.increment(ec)) {
        std::string ext = it->path().extension().string();
        std::transform(ext.begin(), ext.end(), ext.begin(), ::tolower);
        if (ext == ".png" || ext == ".jpg" || ext == ".jpeg" || ext == ".bmp" || ext == ".pgm")
            out.push_back(it->path().string());
    }
    std::sort(out.begin(), out.end());
    return out;
}
// Width and Height of the first image; PayloadSize fits the largest.
static void dims(const Reader* r, long long& w, long long& h, long long& payload) {
    w = h = payload = 0;
    for (auto& f : images(r)) {
        int iw, ih, c;
        if (!stbi_info(f.c_str(), &iw, &ih, &c)) continue;
        if (!w) w = iw, h = ih;
        payload = std::max(payload, (long long)iw * ih);
    }
}

static int codeType(ZXing::BarcodeFormat f) {
    using F = ZXing::BarcodeFormat;
    switch (f) {
        case F::DataMatrix: return 1;
        case F::QRCode: return 2;
        case F::EAN8: return 8;
        case F::UPCE: return 9;
        case F::UPCA: return 12;
        case F::EAN13: return 13;
        case F::Codabar: return 20;
        case F::ITF: return 25;
        case F::Code39: return 39;
        case F::Code93: return 93;
        case F::Code128: return 128;
        case F::PDF417: return 131;
        case F::Aztec: return 132;
        default: return 0;
    }
}
static bool load(const std::string& path, Frame& f) {
    int c;
    uint8_t* p = stbi_load(path.c_str(), &f.w, &f.h, &c, 1);
    if (!p) return false;
    f.px.assign(p, p + (size_t)f.w * f.h);
    stbi_image_free(p);
    for (auto& res : ZXing::ReadBarcodes({f.px.data(), f.w, f.h, ZXing::ImageFormat::Lum})) {
        Code code{res.text(), codeType(res.format()), res.orientation(), {}};
        for (int i = 0; i < 4; i++) code.pt[2 * i] = res.position()[i].x, code.pt[2 * i + 1] = res.position()[i].y;
        f.codes.push_back(code);
    }
    return true;
}

static void sink(void* ctx, void* data, int n) {
    auto* v = static_cast<std::vector<uint8_t>*>(ctx);
    v->insert(v->end(), (uint8_t*)data, (uint8_t*)data + n);
}
static std::vector<uint8_t> encode(const uint8_t* px, int w, int h, int comp, int type, int quality) {
    std::vector<uint8_t> out;
    if (type == IMG_JPEG) stbi_write_jpg_to_func(sink, &out, w, h, comp, px, quality);
    else if (type == IMG_BMP) stbi_write_bmp_to_func(sink, &out, w, h, comp, px);
    else if (type == IMG_PNG) stbi_write_png_to_func(sink, &out, w, h, comp, px, w * comp);
    else out.assign(px, px + (size_t)w * h * comp);
    return out;
}
// A waybill is a bright label on a darker parcel: the bounding box of the pixels at or above
// WAYBILL_GrayMid, when its size lies within the minimum and maximum.
static std::vector<Waybill> findWaybills(const uint8_t* px, int w, int h, Algo& a, int& type) {
    type = a["WAYBILL_OutputImageType"];
    if (type != IMG_JPEG && type != IMG_BMP && type != IMG_PNG) type = IMG_MONO8;
    int x0 = w, y0 = h, x1 = -1, y1 = -1;
    long long bright = 0, mid = a["WAYBILL_GrayMid"];
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            if (px[(size_t)y * w + x] >= mid)
                bright++, x0 = std::min(x0, x), x1 = std::max(x1, x), y0 = std::min(y0, y), y1 = std::max(y1, y);
    int bw = x1 - x0 + 1, bh = y1 - y0 + 1;
    if (x1 < 0 || bw < a["WAYBILL_MinWidth"] || bh < a["WAYBILL_MinHeight"] || bw > a["WAYBILL_MaxWidth"] ||
        bh > a["WAYBILL_MaxHeight"])
        return {};
    int cx0 = std::max<long long>(0, x0 - a["WAYBILL_BoundaryCol"]), cx1 = std::min<long long>(w - 1, x1 + a["WAYBILL_BoundaryCol"]);
    int cy0 = std::max<long long>(0, y0 - a["WAYBILL_BoundaryRow"]), cy1 = std::min<long long>(h - 1, y1 + a["WAYBILL_BoundaryRow"]);
    std::vector<uint8_t> crop;
    for (int y = cy0; y <= cy1; y++) crop.insert(crop.end(), px + (size_t)y * w + cx0, px + (size_t)y * w + cx1 + 1);
    Waybill b{x0 + bw / 2.f, y0 + bh / 2.f, (float)bw, (float)bh, (float)bright / ((float)bw * bh),
              encode(crop.data(), cx1 - cx0 + 1, cy1 - cy0 + 1, 1, type, (int)a["WAYBILL_JpgQuality"])};
    return {b};
}

// ---------------------------------------------------------------- JNI helpers

#define D "QuaneLia/MvCodeReaderCtrlDefine$"
enum { C_INFO, C_HANDLE, C_PEXC, C_LIST, C_INT, C_BCREX, C_BCR, C_POINT, C_WB, C_EX2, C_TRIG, C_EVENT, C_PIX, C_IMGT, C_AM, C_STR, C_N };
static const char* const kClassNames[C_N] = {
    D "MV_CODEREADER_DEVICE_INFO", D "Handle", "QuaneLia/ParameterException", "java/util/ArrayList",
    "java/lang/Integer", D "MV_CODEREADER_BCR_INFO_EX", D "MV_CODEREADER_BcrInfo", D "MV_CODEREADER_POINT",
    D "MV_CODEREADER_WAYBILL_INFO", D "MV_CODEREADER_IMAGE_OUT_INFO_EX2", D "MV_CODEREADER_TRIGGER_INFO_DATA",
    D "MV_CODEREADER_EVENT_OUT_INFO", D "MvCodeReaderGvspPixelType", D "MV_CODEREADER_IMAGE_TYPE",
    D "MV_CODEREADER_XML_AccessMode", "java/lang/String"};
static jclass cls[C_N];
static JavaVM* vm;

extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM* jvm, void*) {  // classes are looked up on the loading Java thread
    vm = jvm;
    JNIEnv* e;
    vm->GetEnv((void**)&e, JNI_VERSION_1_8);
    for (int i = 0; i < C_N; i++) cls[i] = (jclass)e->NewGlobalRef(e->FindClass(kClassNames[i]));
    return JNI_VERSION_1_8;
}

static std::string sig(int c) { return std::string("L") + kClassNames[c] + ";"; }
static jfieldID fid(JNIEnv* e, jobject o, const char* n, const char* s) {
    jclass c = e->GetObjectClass(o);
    jfieldID f = e->GetFieldID(c, n, s);
    e->DeleteLocalRef(c);
    return f;
}
static void setI(JNIEnv* e, jobject o, const char* n, jint v) { e->SetIntField(o, fid(e, o, n, "I"), v); }
static void setS(JNIEnv* e, jobject o, const char* n, jint v) { e->SetShortField(o, fid(e, o, n, "S"), (jshort)v); }
static void setZ(JNIEnv* e, jobject o, const char* n, bool v) { e->SetBooleanField(o, fid(e, o, n, "Z"), v); }
static void setJ(JNIEnv* e, jobject o, const char* n, jlong v) { e->SetLongField(o, fid(e, o, n, "J"), v); }
static void setF(JNIEnv* e, jobject o, const char* n, float v) { e->SetFloatField(o, fid(e, o, n, "F"), v); }
static jint getI(JNIEnv* e, jobject o, const char* n) { return e->GetIntField(o, fid(e, o, n, "I")); }
static jobject getO(JNIEnv* e, jobject o, const char* n, const std::string& s) { return e->GetObjectField(o, fid(e, o, n, s.c_str())); }
static void setO(JNIEnv* e, jobject o, const char* n, const std::string& s, jobject v) { e->SetObjectField(o, fid(e, o, n, s.c_str()), v); }
static jbyteArray bytes(JNIEnv* e, const void* p, size_t n);
// Texts cross in standard UTF-8, coded by Java: the JNI UTF calls take modified UTF-8, which
// garbles a character beyond U+FFFF (an emoji in a code, a file name).
static void setStr(JNIEnv* e, jobject o, const char* n, const std::string& v) {
    jbyteArray b = bytes(e, v.data(), v.size());
    jstring cs = e->NewStringUTF("UTF-8");
    jobject s = e->NewObject(cls[C_STR], e->GetMethodID(cls[C_STR], "<init>", "([BLjava/lang/String;)V"), b, cs);
    setO(e, o, n, "Ljava/lang/String;", s);
    e->DeleteLocalRef(s), e->DeleteLocalRef(b), e->DeleteLocalRef(cs);
}
static std::string str(JNIEnv* e, jstring s) {
    if (!s) return "";
    jstring cs = e->NewStringUTF("UTF-8");
    auto b = (jbyteArray)e->CallObjectMethod(s, e->GetMethodID(cls[C_STR], "getBytes", "(Ljava/lang/String;)[B"), cs);
    std::string out(e->GetArrayLength(b), '\0');
    e->GetByteArrayRegion(b, 0, (jsize)out.size(), (jbyte*)out.data());
    e->DeleteLocalRef(b), e->DeleteLocalRef(cs);
    return out;
}
static std::string getStr(JNIEnv* e, jobject o, const char* n) { return str(e, (jstring)getO(e, o, n, "Ljava/lang/String;")); }
static jobject newObj(JNIEnv* e, int c) { return e->NewObject(cls[c], e->GetMethodID(cls[c], "<init>", "()V")); }
static jobject enumConst(JNIEnv* e, int c, const char* name) {
    return e->GetStaticObjectField(cls[c], e->GetStaticFieldID(cls[c], name, sig(c).c_str()));
}
static jint enumValue(JNIEnv* e, jobject v) {
    jclass c = e->GetObjectClass(v);
    jint out = e->CallIntMethod(v, e->GetMethodID(c, "getnValue", "()I"));
    e->DeleteLocalRef(c);
    return out;
}
static jobject imageType(JNIEnv* e, int t) {
    static const char* const n[] = {"Undefined", "MONO8", "JPEG", "BMP", "RGB24", "PNG"};
    return enumConst(e, C_IMGT, (std::string("MV_CODEREADER_IMAGE_") + n[t]).c_str());
}
static void listClear(JNIEnv* e, jobject l) { e->CallVoidMethod(l, e->GetMethodID(cls[C_LIST], "clear", "()V")); }
static void listAdd(JNIEnv* e, jobject l, jobject v) {
    e->CallBooleanMethod(l, e->GetMethodID(cls[C_LIST], "add", "(Ljava/lang/Object;)Z"), v);
    e->DeleteLocalRef(v);
}
static void setInteger(JNIEnv* e, jobject i, jint v) { e->SetIntField(i, e->GetFieldID(cls[C_INT], "value", "I"), v); }
static jbyteArray bytes(JNIEnv* e, const void* p, size_t n) {
    jbyteArray a = e->NewByteArray((jsize)n);
    e->SetByteArrayRegion(a, 0, (jsize)n, (const jbyte*)p);
    return a;
}
static void call(JNIEnv* e, jobject cb, const char* m, const char* s, ...) {
    va_list ap;
    va_start(ap, s);
    jclass c = e->GetObjectClass(cb);
    e->CallIntMethodV(cb, e->GetMethodID(c, m, s), ap);
    va_end(ap);
    e->DeleteLocalRef(c);
    if (e->ExceptionCheck()) e->ExceptionDescribe(), e->ExceptionClear();
}
static jobject take(JNIEnv* e, jobject& g) {  // a local reference to a registered callback, or null
    Lock lk(mu);
    return g ? e->NewLocalRef(g) : nullptr;
}
static void hold(JNIEnv* e, jobject& slot, jobject cb) {
    if (slot) e->DeleteGlobalRef(slot);
    slot = cb ? e->NewGlobalRef(cb) : nullptr;
}
static jfieldID handleField(JNIEnv* e, jobject h, bool upgrade) { return fid(e, h, upgrade ? "upHandle" : "hHandle", "J"); }
static Dev* dev(JNIEnv* e, jobject h) {  // call under mu
    if (!h) return nullptr;
    Dev* d = (Dev*)e->GetLongField(h, handleField(e, h, false));
    if (!d) d = (Dev*)e->GetLongField(h, handleField(e, h, true));
    return live.count(d) ? d : nullptr;
}
#define DEV         \
    Lock lk(mu);    \
    Dev* d = dev(e, h); \
    if (!d) return E_HANDLE;
#define READER \
    DEV;       \
    if (!d->r) return E_HANDLE;
#define OPEN \
    DEV;     \
    if (!d->open) return E_CALLORDER;
#define FN(ret, name) extern "C" JNIEXPORT ret JNICALL Java_QuaneLia_MvCodeReaderCtrl_MV_1CODEREADER_1##name

static void fillInfo(JNIEnv* e, jobject o, const Reader* r) {
    setS(e, o, "nMajorVer", 1);
    setI(e, o, "nMacAddrHigh", 0x0200);
    setI(e, o, "nMacAddrLow", 0x7F000001 + r->index);
    setI(e, o, "nTLayerType", GIGE_DEVICE);
    setZ(e, o, "bCodeReader", true);
    jobject g = getO(e, o, "stGigEInfo", "L" D "MV_CODEREADER_GIGE_DEVICE_INFO;");
    setI(e, g, "nIpCfgOption", IP_STATIC | IP_DHCP | IP_LLA);
    setI(e, g, "nIpCfgCurrent", r->ipCfg);
    setI(e, g, "nCurrentIp", r->ip);
    setI(e, g, "nCurrentSubNetMask", r->mask);
    setI(e, g, "nDefultGateWay", r->gw);
    setStr(e, g, "chManufacturerName", "QuaneLia stand-in");
    setStr(e, g, "chModelName", kModel);
    setStr(e, g, "chDeviceVersion", r->version);
    setStr(e, g, "chManufacturerSpecificInfo", "frames from " + (root() / r->serial).string());
    setStr(e, g, "chSerialNumber", r->serial);
    setStr(e, g, "chUserDefinedName", r->userId);
    setI(e, g, "nNetExport", 0x7F000001);
    setI(e, g, "nCurUserIP", 0x7F000001);
    e->DeleteLocalRef(g);
}

static void fillWaybills(JNIEnv* e, jobject wl, const std::vector<Waybill>& wbs, int type) {
    setI(e, wl, "nWaybillNum", (jint)wbs.size());
    setO(e, wl, "enWaybillImageType", sig(C_IMGT), imageType(e, type));
    jobject l = getO(e, wl, "stWaybillInfo", "Ljava/util/ArrayList;");
    listClear(e, l);
    for (auto& b : wbs) {
        jobject o = newObj(e, C_WB);
        setF(e, o, "fCenterX", b.cx), setF(e, o, "fCenterY", b.cy), setF(e, o, "fWidth", b.w), setF(e, o, "fHeight", b.h);
        setF(e, o, "fConfidence", b.conf);
        setO(e, o, "pImageWaybill", "[B", bytes(e, b.img.data(), b.img.size()));
        setI(e, o, "nImageLen", (jint)b.img.size());
        listAdd(e, l, o);
    }
}
static void fillHeader(JNIEnv* e, jobject o, const Frame& f) {  // the fields both frame structs share
    setS(e, o, "nWidth", f.w), setS(e, o, "nHeight", f.h);
    setO(e, o, "enPixelType", sig(C_PIX), enumConst(e, C_PIX, "PixelType_CodeReader_Gvsp_Mono8"));
    setI(e, o, "nTriggerIndex", f.num), setI(e, o, "nFrameNum", f.num), setI(e, o, "nFrameLen", (jint)f.px.size());
    setI(e, o, "nTimeStampHigh", (jint)(f.ts >> 32)), setI(e, o, "nTimeStampLow", (jint)f.ts), setI(e, o, "nChannelID", 1);
}
static void fillEx2(JNIEnv* e, jobject o, const Frame& f) {
    static const char* const corners[] = {"stCornerLeftTop", "stCornerRightTop", "stCornerRightBottom", "stCornerLeftBottom"};
    fillHeader(e, o, f);
    setZ(e, o, "bIsGetCode", !f.codes.empty());
    jobject cl = getO(e, o, "pstCodeListEx", "L" D "MV_CODEREADER_RESULT_BCR_EX;");
    setI(e, cl, "nCodeNum", (jint)f.codes.size());
    jobject l = getO(e, cl, "stBcrInfoEx", "Ljava/util/ArrayList;");
    listClear(e, l);
    for (auto& c : f.codes) {
        jobject b = newObj(e, C_BCREX);
        setStr(e, b, "chCode", c.text), setI(e, b, "nLen", (jint)c.text.size()), setI(e, b, "nBarType", c.type);
        for (int i = 0; i < 4; i++) {
            jobject p = getO(e, b, corners[i], "L" D "MV_CODEREADER_POINT_I;");
            setI(e, p, "nX", c.pt[2 * i]), setI(e, p, "nY", c.pt[2 * i + 1]);
            e->DeleteLocalRef(p);
        }
        setI(e, b, "nAngle", c.angle);
        listAdd(e, l, b);
    }
    fillWaybills(e, getO(e, o, "pstWaybillList", "L" D "MV_CODEREADER_WAYBILL_LIST;"), f.wbs, f.wbType);
}
static void fillOld(JNIEnv* e, jobject o, const Frame& f) {
    fillHeader(e, o, f);
    setI(e, o, "nCodeNumber", (jint)f.codes.size());
    jobject l = getO(e, o, "bcrinfoList", "Ljava/util/ArrayList;");
    listClear(e, l);
    for (auto& c : f.codes) {
        jobject b = newObj(e, C_BCR);
        jbyteArray a = (jbyteArray)getO(e, b, "chCode", "[B");
        jsize len = std::min<jsize>((jsize)c.text.size(), e->GetArrayLength(a));  // what chCode holds of the code
        e->SetByteArrayRegion(a, 0, len, (const jbyte*)c.text.data());
        setI(e, b, "nLen", len), setI(e, b, "nBarType", c.type), setI(e, b, "nAngle", c.angle);
        jobject pts = getO(e, b, "pointList", "Ljava/util/ArrayList;");
        for (int i = 0; i < 4; i++) {
            jobject p = newObj(e, C_POINT);
            setI(e, p, "x", c.pt[2 * i]), setI(e, p, "y", c.pt[2 * i + 1]);
            listAdd(e, pts, p);
        }
        listAdd(e, l, b);
    }
}

// ---------------------------------------------------------------- grabbing

static int64_t nowNs() { return std::chrono::duration_cast<std::chrono::nanoseconds>(Clock::now().time_since_epoch()).count(); }

static void event(JNIEnv* e, Dev* d, const char* name, int id, int block) {
    jobject cb = take(e, d->ev);
    if (!cb) return;
    jobject o = newObj(e, C_EVENT);
    int64_t ts = nowNs();
    setStr(e, o, "EventName", name), setS(e, o, "nEventID", id), setI(e, o, "nBlockIdLow", block);
    setI(e, o, "nTimestampHigh", (jint)(ts >> 32)), setI(e, o, "nTimestampLow", (jint)ts);
    call(e, cb, "OnAllEventCallBack", "(L" D "MV_CODEREADER_EVENT_OUT_INFO;)I", o);
}

// The reader's own thread: frames come by themselves (TriggerMode Off, paced by
// AcquisitionFrameRate when enabled) or one per software trigger (TriggerMode On).
static void grab(Dev* d) {
    JNIEnv* e;
    vm->AttachCurrentThreadAsDaemon((void**)&e, nullptr);
    e->PushLocalFrame(16);
    event(e, d, "AcquisitionStart", 1, 0);
    Lock lk(mu);
    Reader* r = d->r;
    std::vector<std::string> files = images(r);
    auto next = Clock::now();
    bool gone = false;
    while (!d->stop) {
        if (!present(r)) {  // looked for on each wake, a trigger due or not
            gone = true;
            break;
        }
        bool trig = r->trigMode == TRIGGER_ON;
        if (trig ? !d->pending : r->rateOn && Clock::now() < next) {
            if (trig) d->cv.wait_for(lk, std::chrono::milliseconds(100));
            else d->cv.wait_until(lk, next);
            continue;
        }
        if (trig) d->pending--;
        else next = std::max(next, Clock::now()) + std::chrono::microseconds((long long)(1e6 / r->rate));
        Frame f;
        f.num = ++d->frames;
        f.ts = nowNs();
        bool wb = d->waybill;
        Algo algo;
        if (wb) algo = r->algo;
        lk.unlock();
        e->PushLocalFrame(64);
        jobject cb = trig ? take(e, d->trig) : nullptr;
        if (cb) {
            jobject t = newObj(e, C_TRIG);
            setI(e, t, "nTriggerIndex", f.num), setI(e, t, "nTriggerTimeHigh", (jint)(f.ts >> 32)), setI(e, t, "nTriggerTimeLow", (jint)f.ts);
            setJ(e, t, "nHostTimeStamp", std::chrono::duration_cast<std::chrono::milliseconds>(std::chrono::system_clock::now().time_since_epoch()).count());
            call(e, cb, "OnTriggerCallBack", "(L" D "MV_CODEREADER_TRIGGER_INFO_DATA;)I", t);
        }
        bool ok = !files.empty() && load(files[(f.num - 1) % files.size()], f);
        if (ok) {
            if (wb) f.wbs = findWaybills(f.px.data(), f.w, f.h, algo, f.wbType);
            event(e, d, "FrameEnd", 2, f.num);
            if ((cb = take(e, d->img))) {
                jobject info = newObj(e, C_EX2);
                fillEx2(e, info, f);
                call(e, cb, "OnImageCallBack", "([BL" D "MV_CODEREADER_IMAGE_OUT_INFO_EX2;)I", bytes(e, f.px.data(), f.px.size()), info);
            } else {
                Lock l2(mu);
                d->q.push_back(std::move(f));
                while (d->q.size() > d->nodes) d->q.pop_front();
                d->cv.notify_all();
            }
        }
        e->PopLocalFrame(nullptr);
        lk.lock();
        if (trig) d->triggered++, d->cv.notify_all();
        if (!ok) d->cv.wait_for(lk, std::chrono::milliseconds(100));
    }
    if (gone) {  // the reader was unplugged: grabbing stops and the handle is closed
        d->grabbing = d->open = false;
        d->q.clear();
        if (r->owner == d) r->owner = nullptr;
        d->cv.notify_all();
        jobject cb = d->exc ? e->NewLocalRef(d->exc) : nullptr;
        lk.unlock();
        if (cb) call(e, cb, "OnExceptionCallBack", "(I)I", DEV_DISCONNECT);
    } else {
        lk.unlock();
        event(e, d, "AcquisitionEnd", 3, 0);
    }
    e->PopLocalFrame(nullptr);
    vm->DetachCurrentThread();
}
static void halt(Lock& lk, Dev* d) {  // stops the reader's thread and waits for its last callback
    d->stop = true;
    d->cv.notify_all();
    std::thread t = std::move(d->th);
    if (t.joinable() && t.get_id() == std::this_thread::get_id()) t.detach();
    else if (t.joinable()) lk.unlock(), t.join(), lk.lock();
    d->grabbing = false;
    d->q.clear();
    d->cv.notify_all();
}

static jint getFrame(JNIEnv* e, jobject h, jbyteArray buf, jobject info, jint ms, bool ex2, jint ch = 1) {
    DEV;
    if (ch != 1) return E_PARAMETER;
    if (!d->grabbing) return E_CALLORDER;
    if (!info) return E_PARAMETER;
    if (!d->cv.wait_for(lk, std::chrono::milliseconds(ms), [d] { return !d->q.empty() || !d->grabbing; })) return E_NODATA;
    if (!d->grabbing) return E_CALLORDER;
    if (!buf || (size_t)e->GetArrayLength(buf) < d->q.front().px.size()) return E_NOENOUGH_BUF;
    Frame f = std::move(d->q.front());
    d->q.pop_front();
    lk.unlock();
    e->SetByteArrayRegion(buf, 0, (jsize)f.px.size(), (const jbyte*)f.px.data());
    ex2 ? fillEx2(e, info, f) : fillOld(e, info, f);
    return OK;
}

// ---------------------------------------------------------------- SDK, discovery, connection

FN(jstring, GetSDKVersion)(JNIEnv* e, jclass) { return e->NewStringUTF("QuaneLia stand-in 1.0.0 (simulated readers)"); }

static jobject enumerate(JNIEnv* e) {
    Lock lk(mu);
    jobject list = newObj(e, C_LIST);
    for (Reader* r : scan()) {
        jobject o = newObj(e, C_INFO);
        fillInfo(e, o, r);
        listAdd(e, list, o);
    }
    return list;
}
FN(jobject, EnumDevices)(JNIEnv* e, jclass) { return enumerate(e); }
FN(jobject, EnumIDDevices)(JNIEnv* e, jclass) { return enumerate(e); }
FN(jobject, EnumCodeReader)(JNIEnv* e, jclass) { return enumerate(e); }
FN(jobject, DiscoveryUpgDevice)(JNIEnv* e, jclass) { return enumerate(e); }

static std::string serialOf(JNIEnv* e, jobject info) {
    jobject g = getO(e, info, "stGigEInfo", "L" D "MV_CODEREADER_GIGE_DEVICE_INFO;");
    return g ? getStr(e, g, "chSerialNumber") : "";
}
FN(jboolean, IsDeviceAccessible)(JNIEnv* e, jclass, jobject info, jint mode) {
    if (!info) return false;
    Lock lk(mu);
    Reader* r = find(serialOf(e, info));
    return r && (!r->owner || mode == ACCESS_MONITOR);
}

static jobject newHandle(JNIEnv* e, Reader* r) {
    Dev* d = new Dev;
    d->r = r;
    live.insert(d);
    jobject h = newObj(e, C_HANDLE);
    e->SetLongField(h, handleField(e, h, !r), (jlong)d);
    return h;
}
static jobject create(JNIEnv* e, const std::string& serial, const char* why) {
    Lock lk(mu);
    Reader* r = why ? nullptr : find(serial);
    if (r) return newHandle(e, r);
    jobject x = newObj(e, C_PEXC);
    setI(e, x, "errCode", E_PARAMETER);
    setStr(e, x, "message", why ? why : "no reader with serial number \"" + serial + "\" in " + root().string());
    e->Throw((jthrowable)x);
    return nullptr;
}
FN(jobject, CreateHandle)(JNIEnv* e, jclass, jobject info) {
    return create(e, info ? serialOf(e, info) : "", info ? nullptr : "the device info is null");
}
FN(jobject, CreateHandleBySerialNumber)(JNIEnv* e, jclass, jstring s) {
    return create(e, str(e, s), s ? nullptr : "the serial number is null");
}
FN(jobject, CreateHandleForUpgradeAndEncryption)(JNIEnv* e, jclass) {
    Lock lk(mu);
    return newHandle(e, nullptr);
}

static jint destroy(JNIEnv* e, jobject h) {
    DEV;
    halt(lk, d);
    if (d->r && d->r->owner == d) d->r->owner = nullptr;
    for (jobject* cb : {&d->img, &d->exc, &d->ev, &d->trig}) hold(e, *cb, nullptr);
    live.erase(d);
    delete d;
    e->SetLongField(h, handleField(e, h, false), 0);
    e->SetLongField(h, handleField(e, h, true), 0);
    return OK;
}
FN(jint, DestroyHandle)(JNIEnv* e, jclass, jobject h) { return destroy(e, h); }
FN(jint, DestroyHandleForUpgradeAndEncryption)(JNIEnv* e, jclass, jobject h) { return destroy(e, h); }

FN(jint, OpenDevice)(JNIEnv* e, jclass, jobject h) {
    READER;
    if (d->open) return E_CALLORDER;
    if (d->r->owner || !present(d->r)) return E_ACCESS_DENIED;  // held by another handle, or unplugged
    halt(lk, d);  // reaps the thread of a grab that ended with the reader unplugged
    d->open = true;
    d->r->owner = d;
    long long w, hh, payload;
    dims(d->r, w, hh, payload);
    e->SetIntField(h, fid(e, h, "PayloadSize", "I"), (jint)payload);
    return OK;
}
FN(jint, CloseDevice)(JNIEnv* e, jclass, jobject h) {
    OPEN;
    halt(lk, d);
    d->open = false;
    d->r->owner = nullptr;
    return OK;
}
FN(jint, GetDeviceInfo)(JNIEnv* e, jclass, jobject h, jobject info) {
    READER;
    if (!info) return E_PARAMETER;
    fillInfo(e, info, d->r);
    return OK;
}

// ---------------------------------------------------------------- grabbing calls

FN(jint, StartGrabbing)(JNIEnv* e, jclass, jobject h) {
    OPEN;
    if (d->grabbing) return E_CALLORDER;
    halt(lk, d);
    d->stop = false;
    d->grabbing = true;
    d->frames = d->pending = d->issued = d->triggered = 0;
    d->th = std::thread(grab, d);
    return OK;
}
FN(jint, StopGrabbing)(JNIEnv* e, jclass, jobject h) {
    OPEN;
    if (!d->grabbing) return E_CALLORDER;
    halt(lk, d);
    return OK;
}
FN(jint, GetOneFrameTimeout)(JNIEnv* e, jclass, jobject h, jbyteArray buf, jobject info, jint ms) {
    return getFrame(e, h, buf, info, ms, false);
}
FN(jint, GetOneFrameTimeoutEx2)(JNIEnv* e, jclass, jobject h, jbyteArray buf, jobject info, jint ms) {
    return getFrame(e, h, buf, info, ms, true);
}
FN(jint, MSC_1GetOneFrameTimeout)(JNIEnv* e, jclass, jobject h, jbyteArray buf, jobject info, jint ms, jint ch) {
    return getFrame(e, h, buf, info, ms, true, ch);
}
FN(jint, SetFrameNodeNum)(JNIEnv* e, jclass, jobject h, jint n) {
    DEV;
    if (n < 1) return E_PARAMETER;
    d->nodes = n;
    while (d->q.size() > d->nodes) d->q.pop_front();
    return OK;
}

// ---------------------------------------------------------------- callbacks

// Holds cb in the handle's slot; an image callback (channel 1 only) can't change while grabbing.
static jint reg(JNIEnv* e, jobject h, jobject Dev::*slot, jobject cb, jint ch = 1) {
    DEV;
    if (ch != 1) return E_PARAMETER;
    if (slot == &Dev::img && d->grabbing) return E_CALLORDER;
    hold(e, d->*slot, cb);
    return OK;
}
FN(jint, RegisterImageCallBackEx2)(JNIEnv* e, jclass, jobject h, jobject cb) { return reg(e, h, &Dev::img, cb); }
FN(jint, MSC_1RegisterImageCallBack)(JNIEnv* e, jclass, jobject h, jint ch, jobject cb) { return reg(e, h, &Dev::img, cb, ch); }
FN(jint, RegisterExceptionCallBack)(JNIEnv* e, jclass, jobject h, jobject cb) { return reg(e, h, &Dev::exc, cb); }
FN(jint, RegisterAllEventCallBack)(JNIEnv* e, jclass, jobject h, jobject cb) { return reg(e, h, &Dev::ev, cb); }
FN(jint, RegisterTriggerCallBack)(JNIEnv* e, jclass, jobject h, jobject cb) { return reg(e, h, &Dev::trig, cb); }

// ---------------------------------------------------------------- the node map

struct Node { const char* name; char type; int access; };
static const Node kNodes[] = {
    {"Width", 'I', AM_RO}, {"Height", 'I', AM_RO}, {"PayloadSize", 'I', AM_RO},
    {"PixelFormat", 'E', AM_RO}, {"TriggerMode", 'E', AM_RW}, {"TriggerSource", 'E', AM_RW},
    {"ExposureTime", 'F', AM_RW}, {"AcquisitionFrameRate", 'F', AM_RW},
    {"AcquisitionFrameRateEnable", 'B', AM_RW},
    {"DeviceUserID", 'S', AM_RW}, {"DeviceSerialNumber", 'S', AM_RO}, {"DeviceModelName", 'S', AM_RO},
    {"TriggerSoftware", 'C', AM_WO}};
static const char* const kTypeNames[] = {"Integer", "Enumeration", "Float", "Boolean", "String", "Command"};
static const char* const kAccessNames[] = {"NI", "NA", "WO", "RO", "RW"};
struct Sym { const char* name; int value; };
static std::vector<Sym> symbols(const std::string& n) {
    if (n == "PixelFormat") return {{"Mono8", MONO8}};
    if (n == "TriggerMode") return {{"Off", 0}, {"On", 1}};
    return {{"Line0", 0}, {"Line1", 1}, {"Line2", 2}, {"Line3", 3}, {"Counter0", 4}, {"Software", 7}, {"FrequencyConverter", 8}};
}
struct FloatNode { float* value; float min, max; };
static FloatNode floatNode(Reader* r, const std::string& n) {
    return n == "ExposureTime" ? FloatNode{&r->exposure, 15, 1000000} : FloatNode{&r->rate, 0.1f, 100};
}
static const Node* nodeOf(const std::string& n) {
    for (auto& node : kNodes)
        if (n == node.name) return &node;
    return nullptr;
}
static jint access(const std::string& n, char type, bool write) {
    const Node* node = nodeOf(n);
    if (!node || node->type != type) return GC_PROPERTY;
    return node->access == (write ? AM_RO : AM_WO) ? GC_ACCESS : OK;
}
#define NODE(type, write, out)                      \
    OPEN;                                           \
    std::string n = str(e, key);                    \
    if (jint rc = access(n, type, write)) return rc; \
    if (!out) return E_PARAMETER;                   \
    Reader* r = d->r;
#define CHANGED \
    if (r->owner) r->owner->cv.notify_all(); \
    return OK;

FN(jint, GetIntValue)(JNIEnv* e, jclass, jobject h, jstring key, jobject v) {
    NODE('I', false, v);
    long long w, hh, payload;
    dims(r, w, hh, payload);
    long long cur = n == "Width" ? w : n == "Height" ? hh : payload;
    setJ(e, v, "nCurValue", cur), setJ(e, v, "nMin", cur), setJ(e, v, "nMax", cur), setJ(e, v, "nInc", 1);
    return OK;
}
FN(jint, SetIntValue)(JNIEnv* e, jclass, jobject h, jstring key, jlong) {
    OPEN;
    return access(str(e, key), 'I', true);  // every integer node is read-only
}
FN(jint, GetEnumValue)(JNIEnv* e, jclass, jobject h, jstring key, jobject v) {
    NODE('E', false, v);
    auto syms = symbols(n);
    setI(e, v, "nCurValue", n == "TriggerMode" ? r->trigMode : n == "TriggerSource" ? r->trigSource : MONO8);
    setI(e, v, "nSupportedNum", (jint)syms.size());
    jobject l = getO(e, v, "lsSupportValue", "Ljava/util/ArrayList;");
    listClear(e, l);
    for (auto& s : syms)
        listAdd(e, l, e->CallStaticObjectMethod(cls[C_INT], e->GetStaticMethodID(cls[C_INT], "valueOf", "(I)Ljava/lang/Integer;"), s.value));
    return OK;
}
static jint setEnum(Reader* r, const std::string& n, const char* sym, int value) {
    for (auto& s : symbols(n))
        if (sym ? s.name == std::string(sym) : s.value == value) {
            (n == "TriggerMode" ? r->trigMode : r->trigSource) = s.value;
            CHANGED;
        }
    return GC_RANGE;
}
FN(jint, SetEnumValue)(JNIEnv* e, jclass, jobject h, jstring key, jint value) {
    NODE('E', true, h);
    return setEnum(r, n, nullptr, value);
}
FN(jint, SetEnumValueByString)(JNIEnv* e, jclass, jobject h, jstring key, jstring sym) {
    NODE('E', true, sym);
    return setEnum(r, n, str(e, sym).c_str(), 0);
}
FN(jint, GetFloatValue)(JNIEnv* e, jclass, jobject h, jstring key, jobject v) {
    NODE('F', false, v);
    FloatNode f = floatNode(r, n);
    setF(e, v, "fCurValue", *f.value), setF(e, v, "fMin", f.min), setF(e, v, "fMax", f.max);
    return OK;
}
FN(jint, SetFloatValue)(JNIEnv* e, jclass, jobject h, jstring key, jfloat value) {
    NODE('F', true, h);
    FloatNode f = floatNode(r, n);
    if (!(value >= f.min && value <= f.max)) return GC_RANGE;
    *f.value = value;
    CHANGED;
}
FN(jint, GetBoolValue)(JNIEnv* e, jclass, jobject h, jstring key, jobject v) {
    NODE('B', false, v);
    setZ(e, v, "bCurValue", r->rateOn);
    return OK;
}
FN(jint, SetBoolValue)(JNIEnv* e, jclass, jobject h, jstring key, jboolean value) {
    NODE('B', true, h);
    r->rateOn = value;
    CHANGED;
}
static int maxLength(const std::string& n) { return n == "DeviceUserID" ? 16 : 64; }
FN(jint, GetStringValue)(JNIEnv* e, jclass, jobject h, jstring key, jobject v) {
    NODE('S', false, v);
    setStr(e, v, "chCurValue", n == "DeviceUserID" ? r->userId : n == "DeviceSerialNumber" ? r->serial : kModel);
    setI(e, v, "nMaxLength", maxLength(n));
    return OK;
}
FN(jint, SetStringValue)(JNIEnv* e, jclass, jobject h, jstring key, jstring value) {
    NODE('S', true, value);
    std::string s = str(e, value);
    if ((int)s.size() > maxLength(n)) return GC_RANGE;
    r->userId = s;
    return OK;
}
FN(jint, SetCommandValue)(JNIEnv* e, jclass, jobject h, jstring key) {  // TriggerSoftware: one frame
    NODE('C', true, h);
    if (!d->grabbing || r->trigMode != TRIGGER_ON || r->trigSource != SOURCE_SOFTWARE) return GC_ACCESS;
    int ticket = ++d->issued;
    d->pending++;
    d->cv.notify_all();
    if (d->th.get_id() != std::this_thread::get_id())
        d->cv.wait(lk, [d, ticket] { return d->triggered >= ticket || d->stop || !d->grabbing; });
    return OK;
}
FN(jint, XML_1GetNodeAccessMode)(JNIEnv* e, jclass, jobject h, jstring key, jobject out) {
    OPEN;
    if (!out) return E_PARAMETER;
    const Node* node = nodeOf(str(e, key));
    std::string name = std::string("MV_CODEREADER_AM_") + kAccessNames[node ? node->access : AM_NI];
    setO(e, out, "accessMode", sig(C_AM), enumConst(e, C_AM, name.c_str()));
    return OK;
}
FN(jint, XML_1GetGenICamXML)(JNIEnv* e, jclass, jobject h, jbyteArray buf, jobject len) {
    OPEN;
    if (!len) return E_PARAMETER;
    std::string x = std::string("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<RegisterDescription ModelName=\"") + kModel + "\">\n";
    for (auto& node : kNodes) {
        const char* type = kTypeNames[std::string("IEFBSC").find(node.type)];
        x += std::string("  <") + type + " Name=\"" + node.name + "\"><ImposedAccessMode>" + kAccessNames[node.access] +
             "</ImposedAccessMode></" + type + ">\n";
    }
    x += "</RegisterDescription>\n";
    setInteger(e, len, (jint)x.size());
    if (!buf || (size_t)e->GetArrayLength(buf) < x.size()) return E_NOENOUGH_BUF;
    e->SetByteArrayRegion(buf, 0, (jsize)x.size(), (const jbyte*)x.data());
    return OK;
}
FN(jint, InvalidateNodes)(JNIEnv* e, jclass, jobject h) {  // the stand-in keeps no node cache
    OPEN;
    return OK;
}

// ---------------------------------------------------------------- images and waybills

FN(jint, SaveImage)(JNIEnv* e, jclass, jobject h, jobject p) {
    DEV;
    lk.unlock();
    if (!p) return E_PARAMETER;
    jobject pix = getO(e, p, "enPixelType", sig(C_PIX)), type = getO(e, p, "enImageType", sig(C_IMGT));
    int comp = !pix ? 0 : enumValue(e, pix) == MONO8 ? 1 : enumValue(e, pix) == RGB8 ? 3 : 0;
    int t = type ? enumValue(e, type) : 0;
    if (!comp || (t != IMG_JPEG && t != IMG_BMP && t != IMG_PNG)) return E_SUPPORT;
    int w = e->GetShortField(p, fid(e, p, "nWidth", "S")) & 0xFFFF, hh = e->GetShortField(p, fid(e, p, "nHeight", "S")) & 0xFFFF;
    int q = getI(e, p, "nJpgQuality");
    auto data = (jbyteArray)getO(e, p, "pData", "[B");
    auto out = (jbyteArray)getO(e, p, "pImageBuffer", "[B");
    size_t need = (size_t)w * hh * comp;
    if (!data || !need || std::min<size_t>(getI(e, p, "nDataLen"), e->GetArrayLength(data)) < need) return E_PARAMETER;
    if (t == IMG_JPEG && (q < 1 || q > 100)) return E_PARAMETER;
    std::vector<uint8_t> px(need);
    e->GetByteArrayRegion(data, 0, (jsize)need, (jbyte*)px.data());
    std::vector<uint8_t> file = encode(px.data(), w, hh, comp, t, q);
    if (!out || std::min<size_t>(getI(e, p, "nBufferSize"), e->GetArrayLength(out)) < file.size()) return E_NOENOUGH_BUF;
    e->SetByteArrayRegion(out, 0, (jsize)file.size(), (const jbyte*)file.data());
    setI(e, p, "nImageLen", (jint)file.size());
    return OK;
}
FN(jint, Algorithm_1SetIntValue)(JNIEnv* e, jclass, jobject h, jstring key, jint value) {
    READER;
    auto it = d->r->algo.find(str(e, key));
    if (it == d->r->algo.end()) return E_PARAMETER;
    it->second = value;
    return OK;
}
FN(jint, Algorithm_1GetIntValue)(JNIEnv* e, jclass, jobject h, jstring key, jobject out) {
    READER;
    auto it = d->r->algo.find(str(e, key));
    if (it == d->r->algo.end() || !out) return E_PARAMETER;
    setJ(e, out, "lOutValue", it->second);
    return OK;
}
FN(jint, SetWayBillEnable)(JNIEnv* e, jclass, jobject h, jboolean on) {
    DEV;
    d->waybill = on;
    return OK;
}
FN(jint, GetWayBillInfoEx)(JNIEnv* e, jclass, jobject h, jbyteArray data, jobject info) {
    READER;
    Algo algo = d->r->algo;
    lk.unlock();
    if (!info) return E_PARAMETER;
    int w = e->GetShortField(info, fid(e, info, "nWidth", "S")) & 0xFFFF, hh = e->GetShortField(info, fid(e, info, "nHeight", "S")) & 0xFFFF;
    if (!data || (size_t)e->GetArrayLength(data) < (size_t)w * hh) return E_PARAMETER;
    std::vector<uint8_t> px((size_t)w * hh);
    e->GetByteArrayRegion(data, 0, (jsize)px.size(), (jbyte*)px.data());
    int type;
    auto wbs = findWaybills(px.data(), w, hh, algo, type);
    fillWaybills(e, getO(e, info, "pstWaybillList", "L" D "MV_CODEREADER_WAYBILL_LIST;"), wbs, type);
    return OK;
}

// ---------------------------------------------------------------- network, files, upgrade

static bool ipv4(JNIEnv* e, jstring s, int& out) {
    in_addr a;
    if (!s || inet_pton(AF_INET, str(e, s).c_str(), &a) != 1) return false;
    out = (int)ntohl(a.s_addr);
    return true;
}
FN(jint, GIGE_1ForceIp)(JNIEnv* e, jclass, jobject h, jstring ip, jstring mask, jstring gw) {
    READER;
    int a, m, g;
    if (!ipv4(e, ip, a) || !ipv4(e, mask, m) || !ipv4(e, gw, g)) return E_PARAMETER;
    d->r->ip = a, d->r->mask = m, d->r->gw = g, d->r->ipCfg = IP_STATIC;
    return OK;
}
FN(jint, GIGE_1SetIpConfig)(JNIEnv* e, jclass, jobject h, jint type) {
    READER;
    if (type != IP_STATIC && type != IP_DHCP && type != IP_LLA) return E_PARAMETER;
    d->r->ipCfg = type;
    return OK;
}
FN(jint, GIGE_1SetGvcpTimeout)(JNIEnv* e, jclass, jobject h, jint ms) {
    DEV;
    if (ms < 1 || ms > 10000) return E_PARAMETER;
    d->gvcp = ms;
    return OK;
}
FN(jint, GIGE_1GetGvcpTimeout)(JNIEnv* e, jclass, jobject h, jobject out) {
    DEV;
    if (!out) return E_PARAMETER;
    setInteger(e, out, d->gvcp);
    return OK;
}

static bool readFile(const std::string& path, std::vector<char>& out) {
    std::ifstream in(path, std::ios::binary);
    std::error_code ec;
    if (!in || !fs::is_regular_file(path, ec)) return false;
    out.assign(std::istreambuf_iterator<char>(in), {});
    return !in.bad();
}
FN(jint, FileAccessWrite)(JNIEnv* e, jclass, jobject h, jobject fa) {
    OPEN;
    d->done = d->total = 0;
    std::vector<char> data;
    if (!fa || !readFile(getStr(e, fa, "pUserFileName"), data)) return E_PARAMETER;
    d->r->files[getStr(e, fa, "pDevFileName")] = data;
    d->done = d->total = data.size();
    return OK;
}
FN(jint, FileAccessRead)(JNIEnv* e, jclass, jobject h, jobject fa) {
    OPEN;
    d->done = d->total = 0;
    if (!fa) return E_PARAMETER;
    auto it = d->r->files.find(getStr(e, fa, "pDevFileName"));
    if (it == d->r->files.end()) return E_NODATA;
    std::ofstream out(getStr(e, fa, "pUserFileName"), std::ios::binary);
    if (!out.write(it->second.data(), it->second.size())) return E_PARAMETER;
    d->done = d->total = it->second.size();
    return OK;
}
FN(jint, GetFileAccessProgress)(JNIEnv* e, jclass, jobject h, jobject p) {
    DEV;
    if (!p) return E_PARAMETER;
    setJ(e, p, "nCompleted", d->done), setJ(e, p, "nTotal", d->total);
    return OK;
}

FN(jint, StartUpgradeDeviceByHandle)(JNIEnv* e, jclass, jobject h, jobject info, jstring file) {
    DEV;
    Reader* r = info ? find(serialOf(e, info)) : nullptr;
    std::string path = str(e, file);
    if (!r || !file) return E_PARAMETER;
    if (path.size() < 4 || path.compare(path.size() - 4, 4, ".dav")) return E_UPG_FILE_MISMATCH;
    std::ifstream in(path, std::ios::binary | std::ios::ate);
    std::error_code ec;
    if (!in || !fs::is_regular_file(path, ec)) return E_PARAMETER;
    d->upg = 0;
    lk.unlock();  // the progress can be asked for from another thread meanwhile
    long long size = in.tellg(), read = 0;
    in.seekg(0);
    std::vector<char> chunk(64 * 1024);
    while (read < size && in.read(chunk.data(), std::min<long long>(chunk.size(), size - read)))
        read += in.gcount(), d->upg = (int)(read * 100 / size);
    if (read < size) return E_PARAMETER;
    d->upg = 100;
    lk.lock();
    std::string name = fs::path(path).filename().string();
    r->version = name.substr(0, name.size() - 4);
    return OK;
}
FN(jint, GetUpgradeProcessByHandle)(JNIEnv* e, jclass, jobject h, jobject out) {
    DEV;
    if (!out) return E_PARAMETER;
    setInteger(e, out, d->upg);
    return OK;
}
