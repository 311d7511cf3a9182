/*
 * Keeps a folder of ".txt" log files, each named after the current time in milliseconds when it is
 * created. That number is parsed back from the name to decide whether a file belongs to today.
 * Files are sorted by last-modified time to pick the newest one to reuse or the oldest one to
 * delete. Size checks compare a file against limits from the settings' logs config.
 */
package app.logging

import android.text.format.DateUtils
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.FileUtils
import settings.SettingsManager
import java.io.File
import java.io.IOException

object LogFileUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun createLogFile(logsFolder: File?): File? {
        if (logsFolder == null) return null
        // An existing file with the same millisecond name is reused, and a false from
        // createNewFile yields null.
        var logFile = File(logsFolder.getAbsolutePath() + "/" + TimeUtils.currentTimeMillis() + ".txt")
        if (logFile.exists()) return logFile
        else if (logFile.createNewFile()) return logFile
        else return null
    }

    @JvmStatic
    fun deleteOldestLogFile(logsFolder: File?) {
        val logsFolderFiles = logsFolder?.listFiles()
        if (logsFolderFiles.isNullOrEmpty()) return
        val sortedLogFiles = mutableListOf(*logsFolderFiles)
        FileUtils.sortByLastModifiedAsc(sortedLogFiles)
        // After the ascending sort, index 0 is the least recently modified entry, so each call
        // removes exactly one file.
        sortedLogFiles[0].delete()
    }

    @JvmStatic
    fun isOverAttachmentLimit(logFile: File?): Boolean {
        if (logFile == null) return false
        val config = SettingsManager.getInstance().getLogsConfig()
        // With no logs config the limit is 20000, and a size equal to the limit already counts as
        // over.
        val maxAttachmentsSize = config?.x() ?: 20000L
        return FileUtils.getSize(logFile) >= maxAttachmentsSize
    }

    @JvmStatic
    fun isOverLogLimit(logFile: File): Boolean {
        val config = SettingsManager.getInstance().getLogsConfig()
        val maxLogSize = config?.u() ?: 5000L
        return FileUtils.getSize(logFile) >= maxLogSize
    }

    @JvmStatic
    fun getFileTimestamp(fileToCheck: File?): Long {
        if (fileToCheck != null){
            try {
                var fileName = fileToCheck.name
                if (fileName.endsWith(".txt"))
                    fileName = fileName.replace(".txt","")
                // For example, "1234.txt" becomes "1234" and parses to 1234, while "notes.txt"
                // fails to parse and falls through to -1.
                return fileName.toLong()
            }
            catch (e: Exception) { }
        }
        return -1
    }

    /**
     * create today's logs file if not exists and return it
     * @param logsFolder logs folder where to save the file in
     * @return log file
     */
    @JvmStatic
    fun getTodaysLogFile(logsFolder: File?): File? {
        if (logsFolder == null) return null
        val currentLogFiles = logsFolder.listFiles()
        if (currentLogFiles.isNullOrEmpty()) return createLogFile(logsFolder)
        else {
            val sortedLogFiles = mutableListOf(*currentLogFiles)
            FileUtils.sortByLastModifiedAsc(sortedLogFiles)
            // The last entry after the ascending sort is the most recently modified file. It is
            // reused only if its name-based timestamp is from today; otherwise a new file is
            // created.
            val currentLogFile = sortedLogFiles[sortedLogFiles.lastIndex]
            if (isFromToday(currentLogFile))
                return currentLogFile
            return createLogFile(logsFolder)
        }
    }

    @JvmStatic
    fun isFromToday(fileToCheck: File?): Boolean {
        return if (fileToCheck != null) DateUtils.isToday(getFileTimestamp(fileToCheck)) else false
    }


}
