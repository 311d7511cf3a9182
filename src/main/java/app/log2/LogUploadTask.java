package app.log2;

import android.content.Context;

import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.task.c_2;
import com.dortelor.sdk.task.d_2;
import config.LocationStateProvider;

import java.util.concurrent.TimeUnit;

public class LogUploadTask extends c_2 implements LogUploader.UploadListener {

    private final LogUploader uploader;
    private final LocationStateProvider settings;

    public LogUploadTask(LogUploader logUploader, LocationStateProvider settings) {
        uploader = logUploader;
        this.settings = settings;
    }

    @Override
    public boolean c(Context context) {
        // Returns true regardless of how the upload went.
        uploader.uploadLogs();
        return true;
    }

    @Override
    public boolean d(Context context, TaskManager manager) {
        // Starts the upload with this as listener and returns false. The outcome arrives later in
        // onUploadFinished.
        uploader.uploadLogs(false, this);
        return false;
    }

    @Override
    public void onUploadFinished(boolean success) {
        // Passes the inverse of success, so only a failed upload hands true to e.
        e(!success);
    }

    @Override
    public d_2 h() {
        return new d_2.b_2()
                .c("LogUploadTask")
                .l(TimeUnit.HOURS.toMillis(6))
                .h(TimeUnit.SECONDS.toMillis(30))
                .a(1)
                .g(!settings.isActive() ? 2 : 1)
                .e();
    }

    @Override
    protected boolean g() {
        return false;
    }
}
