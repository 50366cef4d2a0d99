/*
 * Checks the four callback kinds of the reader API: image, trigger, event and exception callbacks.
 * Each test opens a named reader through the Readers helper and registers a callback that pushes
 * what it receives onto a LinkedBlockingQueue. It then drives grabbing, triggering or unplugging
 * and waits on the queue with a timeout, so the callback thread and the test thread share only
 * that queue. The tests also pin the call order: callbacks are registered before grabbing starts,
 * and an unplugged reader refuses calls until it is opened again.
 */
package QuaneLia;

import static QuaneLia.MvCodeReaderCtrl.*;
import static QuaneLia.MvCodeReaderCtrlDefine.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.*;

import org.junit.jupiter.api.Test;

class CallbackTest {
    @Test
    void imageCallbackReceivesEachFrame() throws Exception {
        Handle h = Readers.open("IMAGE-CB", Readers.QR);
        BlockingQueue<MV_CODEREADER_IMAGE_OUT_INFO_EX2> frames = new LinkedBlockingQueue<>();
        // Also checks that the pixel array handed to the callback is exactly nFrameLen bytes long.
        ImageCallBack cb = (pixels, info) -> {
            assertEquals(info.nFrameLen, pixels.length);
            frames.add(info);
            return 0;
        };
        // Only channel 1 is accepted, and channel 2 is rejected as a bad parameter.
        assertEquals(MV_CODEREADER_E_PARAMETER, MV_CODEREADER_MSC_RegisterImageCallBack(h, 2, cb));
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_MSC_RegisterImageCallBack(h, 1, cb));
        MV_CODEREADER_StartGrabbing(h);
        // Registering, even to clear the callback, fails with a call-order error while grabbing is
        // running.
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_RegisterImageCallBackEx2(h, null));
        for (int i = 1; i <= 2; i++) {
            MV_CODEREADER_IMAGE_OUT_INFO_EX2 info = frames.poll(5, TimeUnit.SECONDS);
            // Frames reach the callback in order, numbered from 1.
            assertEquals(i, info.nFrameNum);
            assertEquals("HELLO QR", info.pstCodeListEx.stBcrInfoEx.get(0).chCode);
        }
        MV_CODEREADER_StopGrabbing(h);  // returns after the last callback
        frames.clear();
        // Passing null removes the callback. The polled read below then succeeds while the queue
        // stays empty, so frames no longer go to the old callback.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_RegisterImageCallBackEx2(h, null));
        MV_CODEREADER_StartGrabbing(h);
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_GetOneFrameTimeoutEx2(h, new byte[h.PayloadSize],
                new MV_CODEREADER_IMAGE_OUT_INFO_EX2(), 2000));
        assertTrue(frames.isEmpty());
        assertEquals(MV_CODEREADER_E_HANDLE, MV_CODEREADER_RegisterImageCallBackEx2(null, cb));
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void triggerCallbackPerSoftwareTrigger() throws Exception {
        Handle h = Readers.open("TRIGGER-CB", Readers.QR);
        BlockingQueue<MV_CODEREADER_TRIGGER_INFO_DATA> triggers = new LinkedBlockingQueue<>();
        // The queue is unbounded, so add returns true and the callback returns 0.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_RegisterTriggerCallBack(h, t -> triggers.add(t) ? 0 : 1));
        // Software triggering is set up before grabbing starts, and each TriggerSoftware command
        // below then brings one trigger callback.
        Readers.softwareTrigger(h);
        MV_CODEREADER_StartGrabbing(h);
        long before = System.currentTimeMillis();
        for (int i = 1; i <= 2; i++) {
            MV_CODEREADER_SetCommandValue(h, "TriggerSoftware");
            MV_CODEREADER_TRIGGER_INFO_DATA t = triggers.poll(5, TimeUnit.SECONDS);
            assertEquals(i, t.nTriggerIndex);
            // The host timestamp is in milliseconds on the System.currentTimeMillis clock, taken
            // between the start of the loop and this check.
            assertTrue(t.nHostTimeStamp >= before && t.nHostTimeStamp <= System.currentTimeMillis());
        }
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void eventsForStartFrameAndStop() throws Exception {
        Handle h = Readers.open("EVENT-CB", Readers.QR);
        BlockingQueue<MV_CODEREADER_EVENT_OUT_INFO> events = new LinkedBlockingQueue<>();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_RegisterAllEventCallBack(h, ev -> events.add(ev) ? 0 : 1));
        MV_CODEREADER_StartGrabbing(h);
        // Two events arrive before stopping: the acquisition start, then the end of frame 1, whose
        // block id is 1.
        MV_CODEREADER_EVENT_OUT_INFO start = events.poll(5, TimeUnit.SECONDS), frame = events.poll(5, TimeUnit.SECONDS);
        MV_CODEREADER_StopGrabbing(h);
        assertEquals("AcquisitionStart", start.EventName);
        assertEquals("FrameEnd", frame.EventName);
        assertEquals(1, frame.nBlockIdLow);
        MV_CODEREADER_EVENT_OUT_INFO last = null;
        // Walks the queue without removing anything and keeps the last event, the one raised by
        // stopping.
        for (MV_CODEREADER_EVENT_OUT_INFO ev : events) last = ev;
        assertEquals("AcquisitionEnd", last.EventName);
        // The three event kinds have pairwise different event ids.
        assertTrue(start.nEventID != frame.nEventID && frame.nEventID != last.nEventID && start.nEventID != last.nEventID);
        MV_CODEREADER_DestroyHandle(h);
    }

    @Test
    void unpluggedReaderRaisesTheDisconnectException() throws Exception {
        Handle h = Readers.open("UNPLUG", Readers.QR);
        BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_RegisterExceptionCallBack(h, code -> codes.add(code) ? 0 : 1));
        Readers.softwareTrigger(h);  // a reader waiting for a trigger notices the unplugging too
        MV_CODEREADER_StartGrabbing(h);
        // Deleting the reader's directory under Readers.ROOT unplugs it.
        Readers.remove(Readers.ROOT.resolve("UNPLUG"));
        assertEquals(MV_CODEREADER_EXCEPTION_DEV_DISCONNECT, (int) codes.poll(5, TimeUnit.SECONDS));
        // After the disconnect the handle acts as closed, so stopping and node reads fail with a
        // call-order error.
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_StopGrabbing(h));
        assertEquals(MV_CODEREADER_E_CALLORDER, MV_CODEREADER_GetIntValue(h, "Width", new MV_CODEREADER_CAM_INTVALUE()));
        assertNull(codes.poll(300, TimeUnit.MILLISECONDS));  // once
        assertEquals(MV_CODEREADER_E_ACCESS_DENIED, MV_CODEREADER_OpenDevice(h));  // still unplugged
        Readers.make("UNPLUG", Readers.QR);  // plugged in again
        // The same handle opens again once the reader's directory exists again.
        assertEquals(MV_CODEREADER_OK, MV_CODEREADER_OpenDevice(h));
        MV_CODEREADER_DestroyHandle(h);
    }
}
