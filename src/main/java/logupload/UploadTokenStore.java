package logupload;

public class UploadTokenStore {
    public static void save(String s0) {
    }
}
