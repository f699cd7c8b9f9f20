/*
 * Checks the static helpers that the download job uses: URL and file-name normalising, extension
 * extraction, and the creation and deletion of new video files by FileStorageHelper.
 */
package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralmevia.video.downloader.UDGHFDJ56556564.FileStorageHelper;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** The rules that the download job rests on: URL, file name and new-file handling. */
public class RulesTest extends AppTestBase {

    @Test
    public void urlsAndNamesAreNormalised() {
        assertEquals("http://videos.example/a.mp4", AppHelper.stdUrl("  videos.example/ a.mp4 "));
        assertEquals("https://videos.example/a.mp4", AppHelper.stdUrl("https://videos.example/a.mp4"));
        // & and ? are removed and the ends trimmed; an all-blank name gives an empty string.
        assertEquals("ab.mp4", AppHelper.normalizzaStringaPerDownload("  a&b?.mp4 "));
        assertEquals("", AppHelper.normalizzaStringaPerDownload("   "));
        // The extension is taken from the first dot, not the last; a name with no dot gives an
        // empty string.
        assertEquals(".mp3", AppHelper.getFileExtension("a.mp3.mp4"));
        assertEquals(".web", AppHelper.getFileExtension("clip.webm"));
        assertEquals("", AppHelper.getFileExtension("clip"));
    }

    @Test
    public void newVideoFilesMakeTheFolderAndNeverOverwrite() throws Exception {
        // The folder does not exist yet; creating the first file also makes the folder.
        AppHelper.folder_path = tmp.getRoot() + "/new/VideoDownload";
        FileStorageHelper helper = FileStorageHelper.getInstance(app);
        File first = helper.createVideoFileWithName("clip", ".mp4");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        // Asking again for the same name gives a different, empty file, so the 3 bytes written to
        // the first one are kept.
        File second = helper.createVideoFileWithName("clip", ".mp4");
        assertEquals(new File(AppHelper.folder_path, "clip.mp4"), first);
        assertEquals(3, first.length());
        assertEquals(0, second.length());
        assertFalse(first.equals(second));
        FileStorageHelper.deleteFile(first.getPath());
        assertFalse(first.exists());
    }
}
