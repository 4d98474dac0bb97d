// Stand-in for the camera calls of the cloud (Dahua imoulife, Ezviz): each camera's settings kept in memory.
package standin;

final class CameraCloud {

    private final CloudStore store;

    CameraCloud(CloudStore store) {
        this.store = store;
    }

    void routes() {
    }
}
