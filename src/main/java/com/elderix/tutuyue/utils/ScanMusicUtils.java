package com.elderix.tutuyue.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elderix.tutuyue.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The music files on the device, read from the media store: title, artist and file path of each
 * song, in title order.
 */
public class ScanMusicUtils {

    public static List<Song> getMusicData(Context context) {
        List<Song> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.setSong(cursor.getString(0));
                song.setSinger(cursor.getString(1));
                song.setPath(cursor.getString(2));
                list.add(song);
            }
        } catch (SecurityException e) {
            // Without the storage permission there are no device songs.
        }
        return list;
    }
}
