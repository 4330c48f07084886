/*
 * Keeps a pattern's hash and a token encrypted under that pattern as two files in the app's files
 * directory. A pattern is a list of PatternCell values on a 3x3 grid. patternToKey turns it into
 * digits, and sha256 hashes the Base64 of those digits; the 32-byte result is stored as the
 * gesture hash and also serves as the AES key for the token. File paths, observers and existence
 * flags are static: the first constructor sets them up and every instance shares them, while
 * KeyFileObserver refreshes the flags whenever either file changes.
 */
package unnamed;

import android.content.Context;
import android.os.FileObserver;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class GesturePasswordStore {
    public static File gestureFile;
    /**
     * True while gesture.key is non-empty. It is read and written from more than one thread, since
     * FileObserver events arrive on their own thread, so it is an AtomicBoolean.
     */
    static final AtomicBoolean gestureExists = new AtomicBoolean(false);
    private static FileObserver gestureObserver;
    static final AtomicBoolean tokenExists = new AtomicBoolean(false);
    static File tokenFile;
    private static FileObserver tokenObserver;

    public GesturePasswordStore(Context context) {
        String absolutePath = context.getFilesDir().getAbsolutePath();
        // Only the first instance creates the files and observers, so the context passed then
        // decides the directory. Later constructors reuse the static ones.
        if (gestureFile == null) {
            gestureFile = new File(absolutePath, "gesture.key");
            gestureExists.set(gestureFile.length() > 0);
            // KeyFileObserver ignores the 904 argument and picks its own event set. gestureFile is
            // assigned before startWatching because onEvent reads it.
            gestureObserver = new KeyFileObserver(absolutePath, 904);
            gestureObserver.startWatching();
        }
        if (tokenFile == null) {
            tokenFile = new File(absolutePath, "token.key");
            tokenExists.set(tokenFile.length() > 0);
            tokenObserver = new KeyFileObserver(absolutePath, 904);
            tokenObserver.startWatching();
        }
    }

    public static List<PatternCell> stringToPattern(String str) {
        List<PatternCell> list = new ArrayList<>();
        // Android's default charset is UTF-8, where the values 0 to 8 each encode as one byte, so
        // output from patternToString round-trips.
        byte[] bytes = str.getBytes();
        // each byte encodes a cell as row * 3 + column
        for (byte value : bytes) {
            // For example, byte 7 gives row 2, column 1.
            list.add(PatternCell.of(value / 3, value % 3));
        }
        return list;
    }

    public static String patternToString(List<PatternCell> list) {
        // A null list gives an empty string, which stringToPattern turns back into an empty list.
        if (list == null) {
            return "";
        }
        int size = list.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            PatternCell patternCell = list.get(i);
            bytes[i] = (byte) ((patternCell.row * 3) + patternCell.column);
        }
        return new String(bytes);
    }

    public static byte[] hashPattern(List<PatternCell> list) throws NoSuchAlgorithmException {
        // Null gives null, which saveGesture passes to writeFile so that the file is emptied.
        if (list != null) {
            return sha256(patternToKey(list));
        }
        return null;
    }

    private static byte[] sha256(String str) throws NoSuchAlgorithmException {
        // Flag 10 is Base64.NO_WRAP | Base64.URL_SAFE. The digest is always 32 bytes, a valid
        // AES-256 key length.
        return MessageDigest.getInstance("SHA-256").digest(Base64.encode(str.getBytes(), 10));
    }

    // concatenates the 1-based cell numbers of the pattern
    private static String patternToKey(List<PatternCell> list) {
        String key = "";
        for (PatternCell patternCell : list) {
            // For example, cells (0,0), (1,1) and (2,2) give "159". A null list throws
            // NullPointerException here.
            key = new StringBuilder(String.valueOf(key)).append((patternCell.column + (patternCell.row * 3)) + 1).toString();
        }
        return key;
    }

    public static boolean hasGestureSet() {
        // Holds the last value set by the constructor or KeyFileObserver. Right after saveGesture
        // it can lag until the file event arrives.
        return gestureExists.get();
    }

    public final void clearGesture() {
        try {
            // A null pattern truncates gesture.key. The exception cannot occur here because
            // hashPattern skips sha256 for null.
            saveGesture(null);
        } catch (NoSuchAlgorithmException e) {
        }
    }

    public final void saveGesture(List<PatternCell> list) throws NoSuchAlgorithmException {
        writeFile(hashPattern(list), gestureFile);
    }

    public final void saveToken(String str, List<PatternCell> list) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String patternToKey = patternToKey(list);
        SecretKeySpec secretKeySpec = new SecretKeySpec(sha256(patternToKey), "AES");
        Cipher instance = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE. "AES" alone leaves mode and padding to the provider
        // default, and decryptToken uses the same string.
        instance.init(1, secretKeySpec);
        // The token is Base64-encoded before encryption, so decryption returns the Base64 text,
        // not the original string.
        writeFile(instance.doFinal(Base64.encode(str.getBytes(), 10)), tokenFile);
    }

    // null data truncates the file
    private static void writeFile(byte[] data, File file) {
        try {
            // "rwd" writes content synchronously to storage. Failures are only logged, and the
            // caller is not told.
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
            if (data == null) {
                randomAccessFile.setLength(0);
            } else {
                randomAccessFile.write(data, 0, data.length);
                // Trimming to data.length drops leftover bytes when the new content is shorter
                // than the old file.
                randomAccessFile.setLength(data.length);
            }
            randomAccessFile.close();
        } catch (FileNotFoundException e) {
            Log.e("LockPatternUtils", "Unable to save lock pattern to " + file.getName());
        } catch (IOException e) {
            Log.e("LockPatternUtils", "Unable to save lock pattern to " + file.getName());
        }
    }

    public static byte[] readFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        // The int cast limits the size of files this handles. A single read may fill less than the
        // array, and an empty file yields a new empty array.
        byte[] data = new byte[((int) randomAccessFile.length())];
        int read = randomAccessFile.read(data, 0, data.length);
        randomAccessFile.close();
        return read <= 0 ? new byte[0] : data;
    }

    public final byte[] decryptToken(List<PatternCell> list) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted = readFile(tokenFile);
        String patternToKey = patternToKey(list);
        SecretKeySpec secretKeySpec = new SecretKeySpec(sha256(patternToKey), "AES");
        Cipher instance = Cipher.getInstance("AES");
        // Mode 2 is Cipher.DECRYPT_MODE. A different pattern derives a different key, so doFinal
        // fails or returns other bytes.
        instance.init(2, secretKeySpec);
        return instance.doFinal(encrypted);
    }

    /**
     * saveAccessToken, loadToken, read, getBytes and clear only forward to saveToken, decryptToken
     * and clearToken.
     */
    public final void saveAccessToken(String token, List<PatternCell> list) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        saveToken(token, list);
    }

    public final byte[] loadToken(List<PatternCell> list) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decryptToken(list);
    }

    public final void clearToken() {
        // Emptying token.key also makes KeyFileObserver set tokenExists to false.
        writeFile(null, tokenFile);
    }

    public final byte[] read(List<PatternCell> list) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decryptToken(list);
    }

    public final void clear() {
        clearToken();
    }

    public final byte[] getBytes(List<PatternCell> list) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decryptToken(list);
    }
}
