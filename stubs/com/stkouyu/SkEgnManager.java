// Stand-in of the speech SDK (not served by any registry here), one per app. The scoring service
// can't be had: the result holds what the request and the audio file give. The microphone is read
// through AudioRecord; playback makes no sound, as the speaker is a device, but keeps the file's
// time. Every callback comes on the main thread.
package com.stkouyu;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnPlayerListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class SkEgnManager {
    private static final int PLAY_TICK_MS = 100;
    private static SkEgnManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String engineType;
    private String lastRecordPath;

    private AudioRecord recorder;
    private RecordSetting recordSetting;
    private OnRecorderListener recorderListener;
    private ByteArrayOutputStream pcm;
    private int sampleRate;
    private int interval;
    private final Runnable recordTicker = this::recordTick;

    private OnPlayerListener playerListener;
    private boolean playing;
    private long playLength;
    private long played;
    private final Runnable playTicker = this::playTick;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) instance = new SkEgnManager(context);
        return instance;
    }

    public void initEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        start(appKey, secretKey, userId, setting, setting.getEngineType());
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        start(appKey, secretKey, userId, setting, "cloud");
    }

    private void start(String appKey, String secretKey, String userId, EngineSetting setting, String type) {
        OnInitEngineListener listener = setting.getOnInitEngineListener();
        // This stub checks only that the three keys are non-empty and never sends them anywhere,
        // so any non-empty keys succeed, unlike the SDK, which has its service verify them.
        String missing = isEmpty(appKey) ? "appKey" : isEmpty(secretKey) ? "secretKey" : isEmpty(userId) ? "userId" : null;
        if (missing == null) engineType = type;
        handler.post(() -> {
            listener.onStartInitEngine();
            if (missing == null) listener.onInitEngineSuccess();
            else listener.onInitEngineFailed(missing + " is empty");
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public String getCurrentEngineType() {
        return engineType;
    }

    public String getLastRecordPath() {
        return lastRecordPath;
    }

    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        if (failsWithoutEngine(listener)) return;
        cancel();
        int rate = setting.getSampleRate() > 0 ? setting.getSampleRate() : 16000;
        int format = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, format), rate * 2);
        AudioRecord audioRecord = new AudioRecord(setting.getAudioSource(), rate, AudioFormat.CHANNEL_IN_MONO, format, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            handler.post(() -> listener.onStartRecordFail("the microphone can't be opened"));
            return;
        }
        audioRecord.startRecording();
        recorder = audioRecord;
        recordSetting = setting;
        recorderListener = listener;
        pcm = new ByteArrayOutputStream();
        sampleRate = rate;
        interval = setting.getDurationInterval() > 0 ? setting.getDurationInterval() : 100;
        handler.post(listener::onStart);
        handler.postDelayed(recordTicker, interval);
    }

    private boolean failsWithoutEngine(OnRecorderListener listener) {
        if (engineType == null) handler.post(() -> listener.onStartRecordFail("the engine is not initialized"));
        return engineType == null;
    }

    // Reads one interval's audio and reports on it; ends the recording once its duration is reached.
    private void recordTick() {
        short[] samples = new short[sampleRate * interval / 1000];
        int read = Math.max(recorder.read(samples, 0, samples.length), 0);
        ByteBuffer bytes = ByteBuffer.allocate(read * 2).order(ByteOrder.LITTLE_ENDIAN);
        double power = 0;
        for (int i = 0; i < read; i++) {
            bytes.putShort(samples[i]);
            power += (double) samples[i] * samples[i];
        }
        pcm.write(bytes.array(), 0, bytes.position());
        if (recordSetting.isNeedSoundIntensity()) {
            // The level in dB of full scale above one step; voice (vad 1) from 40 dB.
            int intensity = (int) Math.round(20 * Math.log10(Math.max(1, Math.sqrt(power / Math.max(read, 1)))));
            recorderListener.onRecording(intensity >= 40 ? 1 : 0, intensity);
        }
        int duration = recordSetting.getDuration();
        if (duration > 0) {
            long left = Math.max(0, duration - pcm.size() * 1000L / (sampleRate * 2));
            recorderListener.onTick(left, left * 100.0 / duration);
            if (left == 0) {
                stopRecord();
                return;
            }
        }
        handler.postDelayed(recordTicker, interval);
    }

    public void existsAudioTrans(RecordSetting setting, OnRecorderListener listener) {
        if (failsWithoutEngine(listener)) return;
        evaluate(new File(setting.getRecordFilePath(), setting.getRecordName()), null, 0, setting, listener);
    }

    public void stopRecord() {
        if (recorder == null) return;
        cancel();
        String dir = recordSetting.getRecordFilePath();
        String name = recordSetting.getRecordName();
        File file = new File(dir != null ? new File(dir) : context.getFilesDir(),
                name != null ? name : "record_" + System.currentTimeMillis() + ".wav");
        evaluate(file, pcm.toByteArray(), sampleRate, recordSetting, recorderListener);
    }

    // Writes the recorded pcm, if any, into the file, which is then scored and becomes the last
    // recording. A file given to evaluate has no recording: its onStart comes here.
    private void evaluate(File file, byte[] pcm, int rate, RecordSetting setting, OnRecorderListener listener) {
        String result;
        try {
            if (pcm != null) {
                file.getParentFile().mkdirs();
                writeWav(file, pcm, rate);
            }
            result = score(file, setting);
        } catch (IOException e) {
            handler.post(() -> listener.onStartRecordFail(e.getMessage()));
            return;
        }
        lastRecordPath = file.getPath();
        handler.post(() -> {
            if (pcm == null) listener.onStart();
            listener.onRecordEnd();
            listener.onScore(result);
        });
    }

    // Stops a recording and drops it.
    public void cancel() {
        if (recorder == null) return;
        handler.removeCallbacks(recordTicker);
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    public void setPlayerListener(OnPlayerListener listener) {
        playerListener = listener;
    }

    public void playWithPath(String path) {
        handler.removeCallbacks(playTicker);
        playing = false;
        OnPlayerListener listener = playerListener;
        try {
            playLength = wavMillis(new File(path));
        } catch (IOException e) {
            handler.post(() -> listener.onPlayStartFail(e.getMessage()));
            return;
        }
        played = 0;
        playing = true;
        handler.post(listener::onPlayStart);
        handler.postDelayed(playTicker, PLAY_TICK_MS);
    }

    private void playTick() {
        played = Math.min(played + PLAY_TICK_MS, playLength);
        playerListener.onTick(played, played * 100.0 / Math.max(playLength, 1));
        if (played < playLength) {
            handler.postDelayed(playTicker, PLAY_TICK_MS);
        } else {
            playing = false;
            playerListener.onPlayEnd();
        }
    }

    public void playback() {
        if (lastRecordPath == null) {
            OnPlayerListener listener = playerListener;
            handler.post(() -> listener.onPlayStartFail("there is no recording to play"));
            return;
        }
        playWithPath(lastRecordPath);
    }

    public void stopPlay() {
        handler.removeCallbacks(playTicker);
        if (!playing) return;
        playing = false;
        OnPlayerListener listener = playerListener;
        handler.post(listener::onPlayEnd);
    }

    public void recycle() {
        cancel();
        stopPlay();
        synchronized (SkEgnManager.class) {
            instance = null;
        }
    }

    // The scoring service's stand-in: what was asked, and of which audio.
    private static String score(File file, RecordSetting setting) throws IOException {
        long millis = wavMillis(file);
        try {
            return new JSONObject()
                    .put("request", new JSONObject(setting.getRequest()))
                    .put("coreType", setting.getCoreType())
                    .put("audioPath", file.getPath())
                    .put("duration", millis)
                    .toString();
        } catch (JSONException e) {
            throw new IOException("the request is not JSON: " + e.getMessage());
        }
    }

    // The length of a WAV file's audio in ms, from its fmt and data chunks.
    private static long wavMillis(File file) throws IOException {
        if (!file.isFile()) throw new IOException("no such file: " + file);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] id = new byte[4];
            in.readFully(id);
            boolean riff = "RIFF".equals(new String(id, StandardCharsets.US_ASCII));
            in.seek(8);
            in.readFully(id);
            long position = riff && "WAVE".equals(new String(id, StandardCharsets.US_ASCII)) ? 12 : in.length();
            long byteRate = 0;
            while (position + 8 <= in.length()) {
                in.seek(position);
                in.readFully(id);
                String chunk = new String(id, StandardCharsets.US_ASCII);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                if (chunk.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                } else if (chunk.equals("data") && byteRate > 0) {
                    return size * 1000 / byteRate;
                }
                position += 8 + size + (size & 1);
            }
        } catch (EOFException e) {
            // a header cut short
        }
        throw new IOException("not a WAV file: " + file);
    }

    private static void writeWav(File file, byte[] pcm, int rate) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        }
    }
}
