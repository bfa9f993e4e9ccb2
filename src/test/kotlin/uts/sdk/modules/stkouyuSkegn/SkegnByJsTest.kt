/*
 * Tests each ByJs call as a page makes it, by comparing the ordered strings that the PageOptions
 * callbacks add to events. Each test gets a fresh proxy, and the engine is deleted after it.
 * Callbacks arrive through the main looper, so the helpers call idle() after each call. idle(ms)
 * also moves the clock on, so the 100 ms recording and playback ticks can fire.
 */
package uts.sdk.modules.stkouyuSkegn

import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Looper
import com.stkouyu.SkEgnManager
import com.stkouyu.setting.EngineSetting
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each job as a page calls it: through NewSkegnByJs and the proxy that the host registered. */
@RunWith(RobolectricTestRunner::class)
class SkegnByJsTest {
    private val events = ArrayList<String>()
    private val app = RuntimeEnvironment.getApplication()
    private val page = PageOptions(events::add)
    private lateinit var skegn: SkegnByJsProxy

    @Before
    fun setUp() {
        UTSAndroid.appContext = app
        UTSAndroid.uniActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        skegn = UTSBridge.getJavaScriptClassInstance(NewSkegnByJs()) as SkegnByJsProxy
    }

    /**
     * The tests expect deleteEngineByJs to set the status back to 1 and the last path to "", so no
     * engine or recording carries over into the next test.
     */
    @After
    fun tearDown() = skegn.deleteEngineByJs()

    /**
     * With 0 it runs only the main-looper tasks already due; with ms it also advances the clock,
     * so delayed ticks due within that time run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The defaults give key, secret and user non-empty values. configure runs last, so a test can
     * override any of them.
     */
    private fun initEngine(appKey: String = "key", configure: InitEngineOptionJSONObject.() -> Unit = {}) {
        skegn.initEngineByJs(page.initEngine().apply {
            this.appKey = appKey
            secretKey = "secret"
            userId = "user"
            configure()
        })
        idle()
    }

    private fun startRecord(configure: StartRecordOptionJSONObject.() -> Unit = {}) {
        val request = UTSJSONObject().apply {
            set("coreType", "sent.eval")
            set("refText", "good morning")
        }
        skegn.startRecordByJs(page.startRecord(request).apply(configure))
        idle()
    }

    /** Records [ms] of audio, stopped by hand, and returns its path. */
    private fun record(ms: Long, configure: StartRecordOptionJSONObject.() -> Unit = {}): String {
        startRecord(configure)
        idle(ms)
        skegn.stopRecordByJs()
        idle()
        events.clear()
        return skegn.getLastRecordPathByJs()
    }

    private fun startPlay(path: String?) = skegn.startPlayByJs(page.startPlay(path))

    /**
     * Parses the last event, which must be "onResult({...})"; stripping the wrapper leaves the
     * JSON text. Any other last event makes JSONObject throw.
     */
    private fun result() = JSONObject(events.last().removePrefix("onResult(").removeSuffix(")"))

    @Test
    fun requestPermissionReportsWhatTheUserGranted() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE)
        skegn.requestPermissionByJs(page.requestPermission(null))
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        skegn.requestPermissionByJs(page.requestPermission(null))
        skegn.requestPermissionByJs(page.requestPermission(_uA(RECORD_AUDIO)))
        // A null list is expected to ask for WRITE_EXTERNAL_STORAGE and RECORD_AUDIO, in that
        // order. The second argument lists only the granted permissions, so after the deny,
        // onDenied carries just RECORD_AUDIO.
        assertEquals(listOf(
            "onGrant(true, [$WRITE_EXTERNAL_STORAGE, $RECORD_AUDIO])",
            "onDenied(false, [$RECORD_AUDIO])",
            "onGrant(true, [$RECORD_AUDIO])",
        ), events)
    }

    @Test
    fun initEngineStartsTheCloudEngineOrTheGivenOne() {
        assertEquals(1, skegn.getEngineStatusByJs())
        initEngine()
        assertEquals(listOf("onStart()", "onSuccess()"), events)
        assertEquals(2, skegn.getEngineStatusByJs())
        initEngine { engineType = "native" }
        assertEquals("native", SkEgnManager.getInstance(app).currentEngineType)
        // SkEgnManager's start keeps an earlier engine type when an init fails, so the status
        // check after the empty appKey needs the engine deleted first.
        skegn.deleteEngineByJs()
        events.clear()
        initEngine(appKey = "")
        assertEquals(listOf("onStart()", "onFailed(appKey is empty)"), events)
        assertEquals(1, skegn.getEngineStatusByJs())
    }

    @Test
    fun initEngineAppliesTheSettingsRules() {
        val setting = EngineSetting.getInstance(app)
        initEngine {
            serverAddress = "wss://localhost"
            logLevel = 3
        }
        // Given only serverAddress and logLevel 3, the config address is expected to be cleared to
        // "" and SDK logging switched on. When both are set explicitly, the explicit values win.
        assertEquals("", setting.sdkCfgAddr)
        assertTrue(setting.isSDKLogEnabled)
        initEngine {
            serverAddress = "wss://localhost"
            sdkCfgAddr = "cfg"
            logLevel = 3
            isSDKLogEnabled = false
        }
        assertEquals("cfg", setting.sdkCfgAddr)
        assertFalse(setting.isSDKLogEnabled)
    }

    @Test
    fun startRecordRecordsForItsDurationThenEvaluates() {
        startRecord()
        assertEquals(listOf("onStartFail(the engine is not initialized)"), events)
        initEngine()
        events.clear()
        // Without a durationInterval, SkEgnManager ticks every 100 ms; at 16000 Hz each tick reads
        // 1600 samples, 3200 bytes or 100 ms of audio. So the 400 ms left falls through 300, 200,
        // 100 and 0 (75, 50, 25 and 0 percent), and at 0 the recording stops by itself. The
        // samples read back as zero, hence onRecording(0, 0).
        startRecord {
            duration = 400
            isNeedSoundIntensity = true
        }
        idle(1000)
        assertEquals(listOf(
            "onStart()", "onRecording(0, 0)", "onTick(300, 75.0)", "onRecording(0, 0)", "onTick(200, 50.0)",
            "onRecording(0, 0)", "onTick(100, 25.0)", "onRecording(0, 0)", "onTick(0, 0.0)", "onRecordEnd()",
        ), events.dropLast(1))
        val result = result()
        assertEquals("sent.eval", result.getJSONObject("request").getString("coreType"))
        assertEquals("good morning", result.getJSONObject("request").getString("refText"))
        // The duration is read back from the WAV file: 12800 data bytes at a byte rate of 32000
        // give 400 ms.
        assertEquals(400, result.getInt("duration"))
        assertEquals(skegn.getLastRecordPathByJs(), result.getString("audioPath"))
    }

    @Test
    fun startRecordWithAudioPathEvaluatesThatFile() {
        initEngine()
        val path = record(300) {
            recordDirPath = File(app.cacheDir, "takes").path
            recordName = "take.wav"
        }
        // recordDirPath and recordName together name the file, and the missing takes folder is
        // created when the file is written.
        assertEquals(File(app.cacheDir, "takes/take.wav").path, path)
        startRecord { audioPath = path }
        // A given audioPath skips the microphone, so only onStart and onRecordEnd come before the
        // result, with no ticks, and the duration is read from that file.
        assertEquals(listOf("onStart()", "onRecordEnd()"), events.dropLast(1))
        assertEquals(path, result().getString("audioPath"))
        assertEquals(300, result().getInt("duration"))
        events.clear()
        startRecord { audioPath = "$path.missing" }
        assertEquals(listOf("onStartFail(no such file: $path.missing)"), events)
    }

    @Test
    fun stopRecordEndsTheRecordingAndSetsTheLastRecordPath() {
        initEngine()
        assertEquals("", skegn.getLastRecordPathByJs())
        events.clear()
        startRecord()
        idle(500)
        skegn.stopRecordByJs()
        idle(1000)
        // With no duration set there are no onTick calls, and the recording runs until
        // stopRecordByJs; five 100 ms reads give the 500 ms in the result.
        assertEquals(listOf("onStart()", "onRecordEnd()"), events.dropLast(1))
        assertEquals(500, result().getInt("duration"))
        assertTrue(File(skegn.getLastRecordPathByJs()).isFile)
        assertEquals(skegn.getLastRecordPathByJs(), result().getString("audioPath"))
    }

    @Test
    fun cancelRecordDropsTheRecording() {
        initEngine()
        events.clear()
        startRecord { duration = 400 }
        idle(100)
        skegn.cancelRecordByJs()
        idle(1000)
        // Only the tick at 100 ms comes. Cancelling posts no onRecordEnd and no result, and leaves
        // no last path.
        assertEquals(listOf("onStart()", "onTick(300, 75.0)"), events)
        assertEquals("", skegn.getLastRecordPathByJs())
    }

    @Test
    fun startPlayPlaysTheGivenFileOrTheLastRecording() {
        initEngine()
        val path = record(200)
        // A null path is expected to play the last recording, so both calls give the same events.
        // A 200 ms file ticks at 100 and 200 ms (50 and 100 percent), then ends with onPlayEnd.
        startPlay(null)
        idle(1000)
        startPlay(path)
        idle(1000)
        val played = listOf("onStart()", "onTick(100, 50.0)", "onTick(200, 100.0)", "onPlayEnd()")
        assertEquals(played + played, events)
        events.clear()
        startPlay("$path.missing")
        idle()
        assertEquals(listOf("onStartFail(no such file: $path.missing)"), events)
    }

    @Test
    fun stopPlayEndsPlaying() {
        initEngine()
        startPlay(record(300))
        idle(100)
        skegn.stopPlayByJs()
        idle(1000)
        // After one 100 ms tick of a 300 ms file, 100 * 100.0 / 300 gives the double
        // 33.333333333333336. Stopping then posts onPlayEnd.
        assertEquals(listOf("onStart()", "onTick(100, 33.333333333333336)", "onPlayEnd()"), events)
    }

    @Test
    fun deleteEngineReleasesTheEngine() {
        initEngine()
        record(100)
        skegn.deleteEngineByJs()
        assertEquals(1, skegn.getEngineStatusByJs())
        assertEquals("", skegn.getLastRecordPathByJs())
    }
}
