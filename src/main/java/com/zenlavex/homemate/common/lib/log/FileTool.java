/*
 * Static file helpers for the logging code: they find external storage, prune old log and database
 * copies, copy an app database into the log folder, create and write small text files, read them
 * back and turn byte counts into size strings. deleteOldFiles calls sortFiles to put a directory
 * listing newest first, then removes entries past the tenth. copyDB2SDCard copies on an AsyncTask
 * and reports back on the main thread. writeTxtToFile calls makeFilePath, which calls
 * makeRootDirectory, so the folder and file exist before the stream opens.
 */
package com.zenlavex.homemate.common.lib.log;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;

public class FileTool {
    /**
     * Shared prefix for every file name this code creates and prunes; LogcatHelper also uses it as
     * its default folder name.
     */
    public static final String FILANAME = "HomeMate";

    /**
     * SD卡是否可读写
     */
    public static boolean isSDCardMounted() {
        // True only for MEDIA_MOUNTED, the read-write state, so a read-only mount counts as
        // unavailable.
        String sdStatus = Environment.getExternalStorageState();
        // 检测sd是否可读写
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取SD卡的根目录
     */
    public static String getSDCardBaseDir() {
        if (isSDCardMounted()) {
            // Returns null when storage is not mounted, so a caller that concatenates the result
            // should check isSDCardMounted first, as LogcatHelper.getDir does.
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * Keeps the ten most recently modified entries of the listing. Among the rest, it deletes only
     * names that start with the prefix and contain .txt or .db. Other files in the folder still
     * fill some of the ten kept slots. Example: with 15 entries, indices 10 to 14 after sorting
     * are the candidates.
     */
    public static void deleteOldFiles(File[] files) {
        // A null listing, for example from a folder that cannot be read, or ten or fewer entries
        // leaves nothing to prune.
        if (files == null || files.length <= 10) {
            return;
        }
        FileTool.sortFiles(files);
        int nameLength = files.length;
        MyLogger.commLog().d("fileName count : " + nameLength);
        try {
            for (int i = 10; i < nameLength; i++) {
                File file = files[i];
                String fileName = file.getName();
                // indexOf equal to zero means the name begins with the prefix; the extension test
                // is contains, not endsWith, so a name such as HomeMate_x.db-journal also matches.
                boolean shouldDelete = !TextUtils.isEmpty(fileName) && fileName.indexOf(FileTool.FILANAME) == 0 && (fileName
                        .contains(".txt") || fileName.contains(".db"));
                if (shouldDelete) {
                    boolean isDeleted = file.delete();
                    MyLogger.kLog().w("Delete log file " + file + ",isDeleted:" + isDeleted);
                }
            }
        } catch (Exception ex) {
            MyLogger.commLog().e(ex);
        }
    }

    /**
     * 对文件进行排序
     */
    private static void sortFiles(File[] files) {
        if (files == null || files.length <= 0) {
            return;
        }
        // The comparator returns 1 when f1 is older, so the array ends up in descending
        // modification time, newest first. Comparing the sign of the long difference avoids the
        // overflow that casting it to int could cause.
        Arrays.sort(files, new Comparator<File>() {

            @Override
            public int compare(File f1, File f2) {
                try {
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff < 0) {
                        return 1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                }
                return -1;
            }
        });
    }

    /**
     * Copies the named database from the app's private databases folder into the log folder as
     * HomeMate_<timestamp>_<name>. The background step returns 0 on success, and 1 when the source
     * is missing or any IO step throws.
     */
    public static void copyDB2SDCard(final Context context, final String name, final boolean needToast) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                //name输入的为数据库名字:xxxx.db
                String input = "/data/data/" + context.getPackageName() + "/databases/" + name;
                File dbFile = new File(input);
                // Uses external storage when it is mounted, otherwise the app's internal files
                // folder, and appends the log folder name in both cases. This matches
                // LogcatHelper.getDir, so the copy lands beside the log files.
                String FILEDIR = Environment.getExternalStorageState().equals(Environment
                        .MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + LogcatHelper.DIRECTORY_NAME : context.getFilesDir().getAbsolutePath() + File.separator
                        + LogcatHelper.DIRECTORY_NAME;
                String fileName = FILANAME + "_" + LogcatHelper.getFileNameTime() + "_" + name;
                File outputFile = new File(FILEDIR, fileName);
                if (dbFile.exists()) {
                    FileInputStream fis = null;
                    FileOutputStream fos = null;
                    FileChannel in;
                    FileChannel out;
                    try {
                        fos = new FileOutputStream(outputFile);
                        out = fos.getChannel();
                        fis = new FileInputStream(dbFile);
                        in = fis.getChannel();
                        // Copies the whole source in one channel transfer, from offset 0 for the
                        // file's current length.
                        in.transferTo(0, dbFile.length(), out);
                        return 0;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        MyLogger.commLog().e(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        MyLogger.commLog().e(e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                MyLogger.commLog().e(e);
                            }
                        }
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                MyLogger.commLog().e(e);
                            }
                        }
                    }
                }

                return 1;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Runs on the main thread after the copy, so showing a Toast here is allowed; with
                // needToast false the result is dropped.
                if (needToast) {
                    if (result == 0) {
                        Toast.makeText(context, "已保存到" + FILANAME + "目录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    /**
     * 在SD卡上创建文件夹
     *
     * @param dirPath 路径名
     * @return 创建成功的文件夹对象
     */
    public static File makeRootDirectory(String dirPath) {
        // Creates only the last path segment with mkdir, not missing parents. The File is returned
        // even if creation fails, and is null only if the constructor threw.
        File file = null;
        try {
            file = new File(dirPath);
            if (!file.exists()) {// 判断文件夹是否存在
                file.mkdir();
            }
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
        return file;
    }

    /**
     * filePath and fileName are joined with no separator, so filePath must end with one. Errors
     * while creating the file are printed, and the File object is still returned.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        File root = makeRootDirectory(filePath);
        if (root == null) {
            MyLogger.kLog().e("创建目录失败.filePath:" + filePath);
            return null;
        }
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Replaces the file's contents with the text, encoded in the platform default charset, rather
     * than appending. Failures are logged and not rethrown.
     */
    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        makeFilePath(filePath, fileName);
        // Uses the same concatenation as makeFilePath, so the stream opens the file that call just
        // created.
        String strFilePath = filePath + fileName;
        FileOutputStream outStream = null;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                MyLogger.kLog().d("Create the file:" + strFilePath);
                file.createNewFile();
            }
            outStream = new FileOutputStream(file);
            outStream.write(strcontent.getBytes());
            MyLogger.kLog().i("Write phone unique id success." + "filePath：" + filePath + ",fileName:" + fileName +",content:"+strcontent);
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins all lines with their line breaks removed and returns the result; returns null when the
     * file cannot be opened.
     */
    public static String readFile(String filePath, String fileName) {
        BufferedReader bfReader = null;
        String content = null;
        try {
            String strFilePath = filePath + fileName;
            File file = new File(strFilePath);
            bfReader = new BufferedReader(new FileReader(file));
            StringBuffer sbfContent = new StringBuffer();
            while ((content = bfReader.readLine()) != null) {
                sbfContent.append(content);
            }
            content = sbfContent.toString();
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        } finally {
            if (bfReader != null) {
                try {
                    bfReader.close();
                } catch (IOException e) {
                }
            }
        }
        return content;
    }

    /**
     * Picks the largest binary unit the size reaches and formats it with two decimals: 512 gives
     * 512.00B, 1536 gives 1.50KB, 3145728 gives 3.00MB. Zero is handled separately as 0.00MB.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        try {
            if (size == 0) {
                fileSizeString = "0.00MB";
            } else if (size < 1024) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {
                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
            if (!TextUtils.isEmpty(fileSizeString) && fileSizeString.startsWith(".")) {
                fileSizeString = "0" + fileSizeString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSizeString;
    }

}
