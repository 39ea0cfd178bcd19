/*
 * Runs the downloaded-files screen from start to end for a logged-in teacher. Files are first
 * written straight into AppConfig.fileDir, then the screen is opened by its route. One row is
 * opened through a viewer intent and deleted from its own row. The title-bar action clears the
 * rest after a confirm dialog, and the test checks both the files on disk and the adapter's data.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.model_mine.ui.MyFileActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.config2.AppConfig;

/** J19: downloaded files: list, open, delete one, delete all. */
@RunWith(RobolectricTestRunner.class)
public class MyFileTest extends MineTestBase {

    /**
     * Writes a small UTF-8 body into the downloads folder, creating the folder first if it is
     * missing, so the screen lists the file the same way it lists a real download.
     */
    private static File download(String name) throws Exception {
        File dir = new File(AppConfig.fileDir);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("附件".getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void listOpenDeleteOneAndAll() throws Exception {
        login(TEACHER);
        File plan = download("1700000000042_教学计划.pdf");
        File table = download("1700000000043_课程表.txt");
        MyFileActivity screen = open("/mine/my_file");
        assertTrue(Host.waitFor(() -> Host.shows(screen, "课程表.txt"), 5000));
        assertTrue(Host.shows(screen, "教学计划.pdf"));
        RecyclerView list = screen.findViewById(R.id.file_rv);

        // The row index is looked up by File equality in the adapter's data, so the test does not
        // depend on the order the screen sorts files in; the same index is reused for the delete
        // click below.
        int row = screen.fileAdapter.getData().indexOf(plan);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.file_name).performClick();
        // Opening a file starts another app, so the started intent is checked: a view action, a
        // MIME type that follows from the .pdf extension, and both flags set, masked so any extra
        // flags are ignored.
        Intent view = host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION,
                view.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.delete_layout).performClick();
        assertTrue(Host.waitFor(() -> !plan.exists(), 5000));
        assertFalse(Host.shows(screen, "教学计划.pdf"));

        // The title bar's right text asks to delete everything, and the files are removed only
        // after confirm_tv is tapped.
        Host.tap(screen, com.jaldezo.library_base.R.id.right_text);
        assertTrue(Host.shows(screen, "确定删除全部文件吗？"));
        Host.tap(screen, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> !table.exists(), 5000));
        // Gives the adapter time to refresh after the files vanish, before its size is checked.
        Host.idle(100);
        assertEquals(0, screen.fileAdapter.getData().size());
        // Once the list is empty, the same tap shows a toast instead of the confirm dialog.
        Host.tap(screen, com.jaldezo.library_base.R.id.right_text);
        assertEquals("暂无文件", Host.latestToast());
    }
}
