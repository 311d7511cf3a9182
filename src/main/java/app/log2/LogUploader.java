package app.log2;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import net.renvanix.S3Request;
import net.renvanix.S3Uploader;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Uploads the files of the log dir through S3; each file is deleted once the server has taken it.
 */
public class LogUploader {

    /** Told once an upload run has ended. */
    public interface UploadListener {
        void onUploadFinished(boolean success);
    }

    private final Context context;
    private final S3Uploader uploader;
    private final S3Request request;

    public LogUploader(Context context, S3Uploader uploader, S3Request request) {
        this.context = context;
        this.uploader = uploader;
        this.request = request;
    }

    /** Uploads every log file on the calling thread; true when all of them went up. */
    public boolean uploadLogs() {
        return upload(true);
    }

    /**
     * Uploads on a background thread and then tells the listener. Without includeCurrentFile,
     * today's file, which is still being written, stays behind.
     */
    public void uploadLogs(boolean includeCurrentFile, UploadListener listener) {
        new Thread(() -> {
            boolean success = upload(includeCurrentFile);
            if (listener != null) {
                listener.onUploadFinished(success);
            }
        }, "log-upload").start();
    }

    private synchronized boolean upload(boolean includeCurrentFile) {
        File[] files = RotatedFileLogger.getLogDir(context).listFiles();
        if (files == null) {
            return true;
        }
        String today = "-" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        boolean allUploaded = true;
        for (File file : files) {
            if (!file.isFile() || (!includeCurrentFile && file.getName().endsWith(today))) {
                continue;
            }
            Call call = uploader.newCall(request, file);
            if (call == null) {
                allUploaded = false;
                continue;
            }
            try (Response response = call.execute()) {
                if (response.isSuccessful()) {
                    file.delete();
                } else {
                    allUploaded = false;
                }
            } catch (IOException e) {
                allUploaded = false;
            }
        }
        return allUploaded;
    }
}
