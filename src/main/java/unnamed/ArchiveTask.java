/*
 * LogCache task that builds a log archive file in build() and queues it in finish(). build()
 * stores its output in cacheFile and finish() reads it, so build must run first. finish() always
 * schedules the next archive run with zero delay, even when no file was produced.
 */
package unnamed;

import java.io.File;
import java.util.Date;

class ArchiveTask extends LogCache.Task {

    final LogCache logCache;
    final int level;
    final Date start;
    final Date end;
    final String tag;
    final String suffix;
    final boolean compress;
    File cacheFile;

    ArchiveTask(LogCache logCache, int level, Date start, Date end, String tag, String suffix, boolean compress) {
        // Task is an inner class of LogCache, so its constructor needs this enclosing instance.
        logCache.super();
        this.logCache = logCache;
        this.level = level;
        this.start = start;
        this.end = end;
        this.tag = tag;
        this.suffix = suffix;
        this.compress = compress;
    }

    @Override
    public void build() {
        // Runs only when isStorageUnavailable() returns true. A NullPointerException inside is
        // swallowed, leaving cacheFile null, so finish() queues nothing.
        if(StorageUtilsKt.isStorageUnavailable()) {
            try {
                File cacheDir = new File(logCache.context.getExternalFilesDir(null) + "/.logcache");
                cacheDir.mkdirs();

                if (cacheDir.isDirectory()) {
                    LogArchiver logArchiver = new LogArchiver();
                    logArchiver.setLevel(level);
                    cacheFile = logArchiver.archive(logCache.context, start, end, cacheDir);
                }
            } catch (NullPointerException e) {
            }
        }

    }

    @Override
    public void finish() {
        if (cacheFile != null && cacheFile.exists()) {
            logCache.archiveTasks.add(logCache.new ArchiveItem(tag, suffix, cacheFile, compress));
        }

        logCache.scheduleArchive(0L);
    }
}
