/*
 * Debug screen for exercising incoming calls and inspecting log files. It forwards the bundle it
 * was launched with to SipCallingService, either at once or after five seconds. It toggles the
 * service's static TEST_MODE flag and lists the files in the LogToFile directory with view, copy
 * and delete actions. File work runs on a single background thread, and results are posted to the
 * main-thread Handler, which alone changes the list and the views. onDestroy shuts both down.
 */
package com.sg.dalvinix;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.qj.elrazo2.R;
import com.sg.ixrebex.utils.LogToFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TestActivity extends AppCompatActivity {

    static final String TAG = "TestActivity";

    /**
     * Main-looper handler: the only path by which background results reach the views and
     * mLogFiles.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so refreshes, reads and copies run one at a time in the order they are
     * submitted.
     */
    ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Backing list shared with mLogAdapter; it changes only on the main thread and is always
     * followed by notifyDataSetChanged.
     */
    private final List<File> mLogFiles = new ArrayList<>();

    private LogFileAdapter mLogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        TextView tvAppInfo = findViewById(R.id.app_info);
        String appInfo = "buildType:release,flavor:product,vName:5.3.5,vCode:568,log_write_disable:true";
        tvAppInfo.setText(appInfo);


        mLogAdapter = new LogFileAdapter(mLogFiles);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(mLogAdapter);

        findViewById(R.id.notify_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCall();
            }
        });
        findViewById(R.id.lunch_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the call 5000 ms after the tap; if the activity is destroyed first,
                // removeCallbacksAndMessages in onDestroy drops the pending start.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCall();
                    }
                }, 5000L);
            }
        });

        findViewById(R.id.test_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current static value, so each tap alternates between ON and OFF.
                resetTestMode(!SipCallingService.TEST_MODE);
            }
        });
        findViewById(R.id.refreshLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLogFiles();
            }
        });


        // Every new instance resets TEST_MODE to off, whatever an earlier screen left.
        resetTestMode(false);
        refreshLogFiles();

    }

    private void resetTestMode(boolean enable) {
        ((Button)findViewById(R.id.test_mode)).setText("测试模式" +(enable?"ON":"OFF"));
        // The flag is static on the service class, so it persists after this activity closes until
        // it is changed again.
        SipCallingService.TEST_MODE = enable;
    }

    private void startCall() {
        // Re-wraps the nested bundle from the launch intent; if the activity was started without
        // one, the service receives a null bundle extra.
        Intent intent = SipIntentUtils.createIntent(SipIntentUtils.getBundle(getIntent()));
        intent.setClass(getApplicationContext(), SipCallingService.class);
        ContextCompat.startForegroundService(getApplicationContext(), intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the file thread from taking new tasks and drops pending delayed call starts and
        // posted UI updates.
        mExecutorService.shutdown();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Holds the same list instance as mLogFiles, so it sees refreshes without being handed a new
     * list.
     */
    class LogFileAdapter extends BaseAdapter {

        List<File> files;

        public LogFileAdapter(List<File> files) {
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old listeners, and these are replaced below, so each row
            // acts on its current position.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_test_log_sip, null);
            }

            TextView tvFileName = convertView.findViewById(androidx.media.R.id.title);
            View copy = convertView.findViewById(R.id.copy);
            View delete = convertView.findViewById(R.id.delete);
            // Only the name is shown; the full File is fetched again by position when a row or
            // button is tapped.
            tvFileName.setText(files.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看文件
                    File file = (File) getItem(position);
                    browseFile(file);
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 复制文件
                    File file = (File) getItem(position);
                    copyFile(file);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除文件
                    File file = (File) getItem(position);
                    deleteFile(file);
                }
            });

            return convertView;
        }
    }

    private void refreshLogFiles() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // listFiles returns null if the directory is missing or unreadable, and that case
                // and an empty directory both show an empty list.
                File dir = new File(LogToFile.getLogFileDirectory());
                File[] files = dir.listFiles();
                // The array is handed to the main thread, where the list is cleared and refilled
                // in one step before the adapter is notified.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLogFiles.clear();
                        if (files != null && files.length > 0) {
                            for (File f : files) {
                                mLogFiles.add(f);
                            }
                        }
                        mLogAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void deleteFile(File file) {
        try {
            // The list is refreshed only when delete reports success, so a failed delete leaves
            // the row as it is.
            if (file.delete()) {
                refreshLogFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void browseFile(File file) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // The file is read on the worker thread, and the dialog is built on the main
                // thread with whatever text was read.
                String logContent = readFileContent(file);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppCompatDialog dialog = new AppCompatDialog(TestActivity.this);
                        dialog.setContentView(R.layout.dialog_test_log_sip);

                        TextView textView = dialog.findViewById(androidx.media.R.id.text);
                        textView.setText(logContent);

                        dialog.show();
                    }
                });
            }
        });
    }

    private void copyFile(File file) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Copies the text exactly as readFileContent returns it, so line breaks are not
                // kept.
                String logContent = readFileContent(file);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("elrazo sip log", logContent));
                        Toast.makeText(TestActivity.this, "copy success", Toast.LENGTH_LONG).show();

                    }
                });

            }
        });
    }

    /**
     * Joins lines with readLine, which strips line terminators, so a file with the lines "a" and
     * "b" returns "ab". On an IOException it returns the text read so far, and the finally block
     * closes the reader on either path.
     */
    public static String readFileContent(File fileName) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(fileName));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return sb.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
