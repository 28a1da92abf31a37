/*
 * Saves each value as a text file in the app's internal files directory, using the key as the file
 * name, and reads it back as text before converting. Each put method opens the file with
 * MODE_PRIVATE, which replaces earlier contents, and writes String.valueOf(value), the raw string,
 * or Gson JSON. Each get method reads all lines, joins them without their line breaks and converts
 * the result. Read and write IOExceptions are logged through Timber and swallowed, so a missing
 * key shows up as a default, as null, or as an exception from number parsing, depending on the
 * getter. Writers and readers of one key must agree on the type, because the file holds no type
 * information.
 */
package com.zenlelor.android.data.local;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import timber.log.Timber;

/**
 * Store variable to app private file storage.
 */

public class FileStorageManager {

    private static final String TAG = "FileStorageManager";
    /**
     * One Gson instance is shared by putObject and getObject, so objects are written and read with
     * the same default settings. Gson's default output is a single line, which matters because the
     * readers drop line breaks.
     */
    private final Gson gson = new Gson();
    /**
     * Supplies openFileOutput and openFileInput; files live in the app's files directory, so every
     * instance built on a context of the same app sees the same keys.
     */
    private Context context;

    /**
     * Package-private, so only classes in this package can subclass it or create it directly.
     */
    FileStorageManager(Context context) {
        this.context = context;
    }

    public void putBooleanValue(String key, boolean value) {
        // A null or empty key skips the write without logging; a key containing a path separator
        // makes openFileOutput throw IllegalArgumentException, which the IOException catch does
        // not cover.
        if (key != null && !key.isEmpty()) {
            try {
                // The writer uses the platform default charset, UTF-8 on Android, matching the
                // InputStreamReader the getters use.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
                // Boolean text is "true" or "false", which getBooleanValue parses with
                // Boolean.valueOf.
                outputStreamWriter.write(String.valueOf(value));
                outputStreamWriter.close();
                Timber.tag(FileStorageManager.TAG).d(key + " is writing at data/data/com.zenlelor.android/files ");
            } catch (IOException e) {
                Timber.tag(FileStorageManager.TAG).e("File write failed: " + e.toString());
            }
        }
    }

    public void putFloat(String key, float value) {
        if (key != null && !key.isEmpty()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
                outputStreamWriter.write(String.valueOf(value));
                outputStreamWriter.close();
                Timber.tag(FileStorageManager.TAG).d(key + " is writing at data/data/com.zenlelor.android/files ");
            } catch (IOException e) {
                Timber.tag(FileStorageManager.TAG).e("File write failed: " + e.toString());
            }
        }
    }

    public void putInt(String key, int value) {
        if (key != null && !key.isEmpty()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
                outputStreamWriter.write(String.valueOf(value));
                outputStreamWriter.close();
                Timber.tag(FileStorageManager.TAG).d(key + " is writing at data/data/com.zenlelor.android/files ");
            } catch (IOException e) {
                Timber.tag(FileStorageManager.TAG).e("File write failed: " + e.toString());
            }
        }
    }

    public void putLong(String key, long value) {
        if (key != null && !key.isEmpty()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
                outputStreamWriter.write(String.valueOf(value));
                outputStreamWriter.close();
                Timber.tag(FileStorageManager.TAG).d(key + " is writing at data/data/com.zenlelor.android/files ");
            } catch (IOException e) {
                Timber.tag(FileStorageManager.TAG).e("File write failed: " + e.toString());
            }
        }
    }

    public void putObject(String key, Object value) {
        if (key != null && !key.isEmpty()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
                // gson.toJson(null) writes the text null, so storing null makes getObject return
                // null later. Model objects become one-line JSON; for example, a list of two
                // strings is written as ["a","b"].
                outputStreamWriter.write(gson.toJson(value));
                outputStreamWriter.close();
                Timber.tag(FileStorageManager.TAG).d(key + " is writing at data/data/com.zenlelor.android/files ");
            } catch (IOException e) {
                Timber.tag(FileStorageManager.TAG).e("File write failed: " + e.toString());
            }
        }
    }

    public void putString(String key, String value) {
        if (key != null && !key.isEmpty()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(key, Context.MODE_PRIVATE));
                // A null value makes write throw NullPointerException, which is not an IOException
                // and leaves this method after openFileOutput has already emptied the file.
                outputStreamWriter.write(value);
                outputStreamWriter.close();
                Timber.tag(FileStorageManager.TAG).d(key + " is writing at data/data/com.zenlelor.android/files ");
            } catch (IOException e) {
                Timber.tag(FileStorageManager.TAG).e("File write failed: " + e.toString());
            }
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        String value = null;
        try {
            // A missing file throws FileNotFoundException, which leaves value null so that
            // defaultValue is returned.
            InputStream input = context.openFileInput(key);
            if (input != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(input);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                input.close();
                value = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.tag(FileStorageManager.TAG).e("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.tag(FileStorageManager.TAG).e("Can not read file: " + e.toString());
        }
        // Only a missing or unreadable file gives defaultValue. A file that exists but is empty
        // gives "", which Boolean.valueOf reads as false. Any text other than true, ignoring case,
        // is also false; for example, "yes" gives false.
        return value == null ? defaultValue : Boolean.valueOf(value);
    }

    public float getFloat(String key) {
        String value = null;
        try {
            InputStream inputStream = context.openFileInput(key);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                value = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.tag(FileStorageManager.TAG).e("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.tag(FileStorageManager.TAG).e("Can not read file: " + e.toString());
        }
        // A missing file leaves value null, and Float.valueOf then throws NullPointerException, so
        // only keys already written with putFloat can be read. "3.5", written by putFloat(3.5f),
        // parses back to 3.5.
        return Float.valueOf(value);
    }

    public int getInt(String key) {
        String value = null;
        try {
            InputStream inputStream = context.openFileInput(key);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                value = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.tag(FileStorageManager.TAG).e("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.tag(FileStorageManager.TAG).e("Can not read file: " + e.toString());
        }
        // No fallback: a missing file leaves value null and parseInt throws NumberFormatException,
        // and an empty file throws the same. "42", written by putInt(42), parses to 42.
        return Integer.parseInt(value);
    }

    public long getLong(String key) {
        String value = null;
        try {
            InputStream inputStream = context.openFileInput(key);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                value = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.tag(FileStorageManager.TAG).e("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.tag(FileStorageManager.TAG).e("Can not read file: " + e.toString());
        }
        // Long.valueOf on null or empty text throws NumberFormatException; "123", written by
        // putLong(123), parses back as 123.
        return Long.valueOf(value);
    }

    public <T> T getObject(String key, Class<T> type) {
        String value = null;
        try {
            // Reads the same file putObject wrote. Joining lines without breaks keeps single-line
            // JSON intact, and strings inside the JSON are unaffected because Gson escapes their
            // newlines.
            InputStream inputStream = context.openFileInput(key);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                value = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.tag(FileStorageManager.TAG).e("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.tag(FileStorageManager.TAG).e("Can not read file: " + e.toString());
        }
        // Gson returns null for null input, empty input and the text null, so a missing key, an
        // empty file and a stored null all yield null. With a raw type such as List.class, nested
        // objects come back as LinkedTreeMap rather than model classes.
        return gson.fromJson(value, type);
    }

    public String getString(String key) {
        String value = null;
        try {
            InputStream inputStream = context.openFileInput(key);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                // Line breaks are dropped here, so a value saved with putString("k", "a\nb") reads
                // back as "ab".
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                value = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.tag(FileStorageManager.TAG).e("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.tag(FileStorageManager.TAG).e("Can not read file: " + e.toString());
        }
        // Null when the file is missing or unreadable, and the empty string for an empty file.
        return value;

    }
}
