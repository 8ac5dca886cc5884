/*
 * Opens the editor on a small PNG, then flips switches on a real settings screen. After each
 * change it pauses and resumes the editor so the editor picks up the new setting, then checks the
 * stamp text. The stamp goes from today's date by default, to a random string with colons, to a
 * picked custom date, and finally to empty and hidden.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.gallery.PreferenceStore;
import databinding.SettingsBinding;

/** The editor's date stamp follows what the settings screen stores. */
@RunWith(RobolectricTestRunner.class)
public class DateStampTest {

    @Test
    public void editorStampShowsTodayRandomCustomOrNothing() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 40x30 PNG in the cache directory gives the editor a real file path to open through the
        // imageUri extra.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("TUTORIAL", false);
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent().putExtra("imageUri", photo.getPath())).setup();
        TextView stamp = editor.get().binding.dateFilterText;
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), stamp.getText().toString());

        SettingsBinding settings = Robolectric.buildActivity(SettingsActivity.class).setup().get().binding;
        settings.randomSwitch.performClick();
        editor.pause().resume();
        // The random stamp uses colons, one or two digits for the day and the month, and a
        // four-digit year.
        assertTrue(stamp.getText().toString().matches("\\d{1,2}:\\d{1,2}:\\d{4}"));

        settings.customSwitch.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 4 shows as 05 in the stamp.
        picker.updateDate(2020, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the positive button before the editor is resumed.
        shadowOf(Looper.getMainLooper()).idle();
        editor.pause().resume();
        assertEquals("17/05/2020", stamp.getText().toString());

        settings.dateSwitch.performClick();
        editor.pause().resume();
        assertEquals("", stamp.getText().toString());
        assertEquals(View.GONE, stamp.getVisibility());
    }
}
