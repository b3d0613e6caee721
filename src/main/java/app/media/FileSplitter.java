/*
 * Cuts a source file into numbered part files in an app storage directory, working on an RxJava
 * I/O thread, and hands the list of parts to a SplitListener on the Android main thread. split
 * fills the shared fields parts, suffix and partDir before the background work starts, and
 * copyChunk reads them, so copyChunk only works after split has set them. Each copyChunk call
 * returns where its part stopped, and that becomes the start of the next part.
 */
package app.media;

import util.AppHolder;
import util.FileUtils3;

import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileSplitter {

    public interface SplitListener {
        void onSplit(List<File> list);
        void onError(Throwable t);
    }

    public final File source;
    public final long chunkSize;
    public final SplitListener listener;
    /**
     * copyChunk fills this in index order and it is emitted as the result; split replaces it with
     * a new list on each run.
     */
    public List<File> parts;
    public String partDir;
    /**
     * The source name's extension, including the dot, is appended to every part name.
     */
    public String suffix;

    public FileSplitter(File source, long chunkSize, SplitListener listener) {
        this.source = source;
        this.chunkSize = chunkSize;
        this.listener = listener;
    }

    /**
     * Creates only the last directory level and leaves an existing directory as it is.
     */
    public static void ensureDir(String dirPath) {
        File saveDir = new File(dirPath);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
    }

    /**
     * Returns the text from the last dot on, so "movie.mp4" gives ".mp4". Null, empty and dotless
     * names, and names ending in a dot, are returned unchanged.
     */
    public static String getExtension(String filename) {
        if (!(filename == null || filename.length() <= 0)) {
            int extensionPos = filename.lastIndexOf('.');
            if (extensionPos > -1 && extensionPos < filename.length() - 1) {
                return filename.substring(extensionPos);
            }
        }
        return filename;
    }

    /**
     * Prefers the app's Movies directory on mounted external storage. Falls back to the internal
     * files directory when storage is not mounted or that directory is unavailable.
     */
    private String getStorageDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFilesDir = AppHolder.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            } else {
                return AppHolder.getApp().getFilesDir().getAbsolutePath();
            }
        } else {
            return AppHolder.getApp().getFilesDir().getAbsolutePath();
        }
    }

    public void split() {
        parts = new ArrayList<>();
        suffix = getExtension(source.getName());
        partDir = getStorageDir();
        FileUtils3.createOrExistsDir(partDir);
        Observable<List<File>> observable = Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
                long len = source.length();
                // Counts parts by rounding up, so 7000 bytes with a chunkSize of 3000 gives 3.
                int count = (int) ((len % chunkSize == 0) ? (len / chunkSize) : (len / chunkSize + 1));
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(source, "r");
                    long fileLength = raf.length();
                    long position = 0;
                    // Each middle part is given an end of chunkSize times its one-based index. The
                    // last part runs from wherever the previous part stopped to the end of the
                    // file.
                    for (int i = 0; i < count - 1; i++) {
                        position = copyChunk(source.getAbsolutePath(), i, position, chunkSize * (i + 1));
                    }
                    if ((fileLength - position) > 0) {
                        copyChunk(source.getAbsolutePath(), count - 1, position, fileLength);
                    }
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    emitter.onError(e1);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    emitter.onError(e1);
                } finally {
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                        emitter.onNext(parts);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<List<File>>() {
            @Override
            public void onNext(List<File> files) {
                listener.onSplit(files);
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies from startPos in 1024-byte blocks and stops at the first block whose read moves past
     * endPos, without writing that block, so a part ends on a block boundary. With a chunkSize of
     * 3000, part 1 covers bytes 0 to 2048 and part 2 covers 2048 to 5120. Any failure is rethrown
     * as an IOException so that split's catch clauses see it.
     */
    public long copyChunk(String sourcePath, int index, long startPos, long endPos) throws IOException {
        long pos = 0;
        RandomAccessFile raf = null;
        RandomAccessFile fileOutputStream = null;
        try {
            raf = new RandomAccessFile(new File(sourcePath), "r");
            ensureDir(partDir);
            // Parts are named by their one-based index plus the suffix, so index 0 of an .mp4
            // source becomes 1.mp4.
            File file = new File(partDir + File.separator + (index + 1) + suffix);
            parts.add(file);
            // A part of the same name left by an earlier split is written anew.
            file.delete();
            if (!file.exists()) {
                fileOutputStream = new RandomAccessFile(file, "rw");
                byte[] cache = new byte[1024];
                raf.seek(startPos);
                int tmp = 0;
                while ((tmp = raf.read(cache)) != -1) {
                    if (raf.getFilePointer() > endPos) {
                        break;
                    }
                    fileOutputStream.write(cache, 0, tmp);
                }
                // The last read, past the chunk end, was not written: it is tmp bytes long, less
                // than 1024 when it reached the file's end.
                pos = raf.getFilePointer() - tmp;
                raf.close();
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            closeQuietly(raf);
            closeQuietly(fileOutputStream);
        }
        return pos;
    }

    private static void closeQuietly(RandomAccessFile f) {
        if (f != null) {
            try {
                f.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
