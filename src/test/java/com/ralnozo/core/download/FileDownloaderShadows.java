package com.ralnozo.core.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * FileDownloader under Robolectric, which sees a full disk: its download service (in its own process on a
 * device, undeclared in the manifest) answers the downloader's bind in this process, and the disk has room. FileDownloader hands its callbacks to the
 * main looper a few milliseconds late, so waits let the looper's clock run.
 */
public final class FileDownloaderShadows {

    private FileDownloaderShadows() {
    }

    public static void setUp(Application app) {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service),
                Robolectric.buildService(service).create().get().onBind(new Intent()));
        // In one process the service and the app share the message flow: a new service takes it
        // over, so it is handed back to the app's side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // The callbacks reach the main looper in batches, one at a time; a batch still waiting when the last test
        // ended went with its looper's messages, and would hold back every later one: the last test's are dropped.
        ((Collection<?>) ReflectionHelpers.getField(FileDownloadMessageStation.getImpl(), "disposingList")).clear();
        ((Collection<?>) ReflectionHelpers.getField(FileDownloadMessageStation.getImpl(), "waitingQueue")).clear();
        FileDownloader.setup(app);
    }

    public static void tearDown() {
        SongTaskDownload.getInstance().pauseAll();   // the app's downloader outlives the test's app too: no task of it is left running
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
    }

    /** Runs the main looper, its clock going on, until the condition holds (60 s at most, for a loaded machine). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
