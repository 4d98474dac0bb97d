/*
 * Uploads log or database files through FileUploader, reusing the cached access token while it is
 * within its lifetime and otherwise requesting a new one with QiniuTokenRequest before uploading.
 * Both public upload methods share the token and tokenTime fields. A successful token response
 * refreshes both fields, and a failed one is reported to every listener registered through
 * addUploadListener. Listener registration is delegated entirely to FileUploader.
 */
package logupload;

import android.content.Context;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.homemate.bo.MagicToken;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.QiniuTokenRequest;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.log.upload.FileUploader;
import com.zenlavex.log.upload.IFileUploadListener;

import java.util.List;

public class LogUploader {

    private static LogUploader instance;
    private Context context;
    private MagicToken token;
    /**
     * Timestamp in milliseconds taken when the token arrived; zero means no token has been fetched
     * yet.
     */
    private long tokenTime;//token返回时间

    private LogUploader() {
    }

    /**
     * Compares the seconds elapsed since tokenTime with getExpires_in parsed as an int. Example:
     * expires_in "3600" and a token fetched 1000 s ago give 1000 < 3600, so it is valid; at 3600 s
     * it is not. A non-numeric value yields false, which leads to a fresh token request.
     */
    private boolean isTokenValid() {
        if (token != null && tokenTime > 0) {
            try {
                int tokenDuration = Integer.valueOf(token.getExpires_in());
                int duration = (int) ((System.currentTimeMillis() - tokenTime) / 1000);
                MyLogger.kLog().d("duration:" + duration + ",tokenDuration:" + tokenDuration);
                if (duration < tokenDuration) {
                    return true;
                } else {
                    return false;
                }
            } catch (NumberFormatException e) {
                MyLogger.kLog().e(e);
                return false;
            } catch (Exception e) {
                MyLogger.kLog().e(e);
                return false;
            }
        } else {
            return false;
        }
    }

    public void uploadDBFile() {
        if (isTokenValid()) {
            FileUploader.getInstance().uploadDBFile(token.getAccess_token());
        } else {
            requestTokenAndUpload(1);
        }
    }

    public void uploadLogFile() {
        if (isTokenValid()) {
            FileUploader.getInstance().uploadLogFile(token.getAccess_token());
        } else {
            requestTokenAndUpload(0);
        }
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static LogUploader getInstance() {
        if (instance == null) {
            instance = new LogUploader();
        }
        return instance;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * A type of 0 uploads the log file, and any other value uploads the database file. The session
     * id for the token request is read through the context field.
     */
    private void requestTokenAndUpload(final int type) {
        String sessionId = SessionIdCache.getServerSessionId(context);

        QiniuTokenRequest qiniuTokenRequest = new QiniuTokenRequest(sessionId, 1);
        qiniuTokenRequest.request(new HttpCallBack<MagicToken>() {
            @Override
            public void onSuccess(HttpResult<MagicToken> result) {
                token = result.getData();
                tokenTime = System.currentTimeMillis();
                String accessToken = token.getAccess_token();
                // The new token is stored through UploadTokenStore and used for this upload
                // directly, without checking its validity again.
                UploadTokenStore.save(accessToken);
                if (type == 0) {
                    FileUploader.getInstance().uploadLogFile(accessToken);
                } else {
                    FileUploader.getInstance().uploadDBFile(accessToken);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                MyLogger.kLog().e("errorCode:" + errorCode + ",msg:" + msg);
                List<IFileUploadListener> list = FileUploader.getInstance().getFileUploadListeners();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (IFileUploadListener listener : list) {
                        if (listener != null) {
                            listener.onGetQiniuTokenFail(errorCode, msg);
                        }
                    }
                }
            }
        });
    }

    public void addUploadListener(IFileUploadListener l) {
        FileUploader.getInstance().addFileUploadListener(l);
    }

    public void removeUploadListener(IFileUploadListener l) {
        FileUploader.getInstance().removeFileUploadListener(l);
    }
}
