/* Stand-in for Linphone's Core (the SIP stack, not served by Maven Central): accounts, registration at the SIP server stand-in, calls and media settings; events reach the listeners in iterate(). */
package org.linphone.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import standin.SipServer;

public class Core {

    public enum LogCollectionUploadState {
        InProgress, Delivered, NotDelivered
    }

    private final List<CoreListener> listeners = new ArrayList<>();
    private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<>();
    private final List<ProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    /**
     * Settings that have no effect in this stub are only kept here under a key; Linphone applies
     * them to its media and signalling.
     */
    private final Map<String, Object> settings = new HashMap<>();
    private final Config config = new Config();
    private final PayloadType[] audioPayloadTypes = {new PayloadType("PCMU", 64), new PayloadType("PCMA", 64),
            new PayloadType("opus", 32), new PayloadType("speex", 16), new PayloadType("G722", 64)};
    private final PayloadType[] videoPayloadTypes = {new PayloadType("VP8", 512), new PayloadType("H264", 512)};
    private final String[] videoDevices = {"StaticImage: Static picture", "Android: 0 Back", "Android: 1 Front"};
    private ProxyConfig defaultProxyConfig;
    private VideoActivationPolicy videoActivationPolicy = new VideoActivationPolicy();
    private Transports transports = new Transports();
    private String videoDevice = videoDevices[1];
    private boolean started;
    private boolean micEnabled = true;
    private boolean videoCapture;
    private boolean videoDisplay;
    private Object videoWindow;
    private Object previewWindow;

    Core() {
    }

    // --- listeners and the event loop

    public synchronized void addListener(CoreListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(CoreListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only sets the flag that register checks; Linphone's start also reports the global state
     * moving to On to the listeners, which this stub never does.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        for (ProxyConfig cfg : getProxyConfigList()) {
            SipServer.unregister(this, cfg);
        }
        for (Call call : new ArrayList<>(calls)) {
            call.terminate();
        }
    }

    /** Runs the events that came since the last call, on the calling thread. */
    public void iterate() {
        Runnable event;
        while ((event = events.poll()) != null) {
            event.run();
        }
    }

    interface Notice {
        void fire(CoreListener listener);
    }

    void post(Notice event) {
        events.add(() -> {
            List<CoreListener> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            for (CoreListener listener : current) {
                event.fire(listener);
            }
        });
    }

    // --- accounts and registration

    public ProxyConfig createProxyConfig() {
        return new ProxyConfig(this);
    }

    public synchronized void addProxyConfig(ProxyConfig cfg) throws CoreException {
        if (cfg.getServerAddr() == null) {
            throw new CoreException("proxy config has no server address");
        }
        proxyConfigs.add(cfg);
        cfg.done();
    }

    public synchronized void setDefaultProxyConfig(ProxyConfig cfg) {
        defaultProxyConfig = cfg;
    }

    public synchronized ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public synchronized ProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new ProxyConfig[0]);
    }

    public synchronized void removeProxyConfig(ProxyConfig cfg) {
        proxyConfigs.remove(cfg);
        if (cfg == defaultProxyConfig) {
            defaultProxyConfig = null;
        }
        SipServer.unregister(this, cfg);
    }

    public synchronized void clearProxyConfig() {
        for (ProxyConfig cfg : getProxyConfigList()) {
            removeProxyConfig(cfg);
        }
    }

    public synchronized void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
    }

    public synchronized AuthInfo[] getAuthInfoList() {
        return authInfos.toArray(new AuthInfo[0]);
    }

    public synchronized void removeAuthInfo(AuthInfo info) {
        authInfos.remove(info);
    }

    public synchronized void clearAllAuthInfo() {
        authInfos.clear();
    }

    synchronized AuthInfo findAuthInfo(String username) {
        for (AuthInfo info : authInfos) {
            if (info.getUsername().equals(username)) {
                return info;
            }
        }
        return null;
    }

    public void refreshRegisters() {
        for (ProxyConfig cfg : getProxyConfigList()) {
            cfg.refreshRegister();
        }
    }

    /** Registers (or, with expires 0 or register off, unregisters) the account at the SIP server. */
    void register(ProxyConfig cfg) {
        if (!started || !proxyConfigs.contains(cfg)) {
            return;
        }
        if (!cfg.registerEnabled() || cfg.getExpires() == 0) {
            if (cfg.getState() == RegistrationState.Ok) {
                SipServer.unregister(this, cfg);
                cfg.setState(RegistrationState.Cleared, "Unregistration done");
            }
            return;
        }
        cfg.setState(RegistrationState.Progress, "Registration in progress");
        AuthInfo auth = cfg.findAuthInfo();
        String answer = SipServer.register(this, cfg, auth == null ? null : auth.getPasswd());
        if (answer == null) {
            cfg.setState(RegistrationState.Ok, "Registration successful");
            SipServer.registrationOk(cfg);
        } else {
            cfg.setState(RegistrationState.Failed, answer);
        }
    }

    // --- calls

    /** The SIP server delivers a call to this registered core. */
    public Call receiveCall(String from) {
        Call call = new Call(this, from);
        synchronized (this) {
            calls.add(call);
        }
        call.setState(Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    synchronized void removeCall(Call call) {
        calls.remove(call);
    }

    public synchronized Call getCurrentCall() {
        for (Call call : calls) {
            if (call.getState() != Call.State.Paused) {
                return call;
            }
        }
        return null;
    }

    public synchronized int getCallsNb() {
        return calls.size();
    }

    public Conference getConference() {
        return null;
    }

    public CallParams createCallParams(Call call) {
        return new CallParams(videoCapture);
    }

    public Call inviteWithParams(String url, CallParams params) {
        Call call = new Call(this, url);
        synchronized (this) {
            calls.add(call);
        }
        call.setState(Call.State.OutgoingInit, "Starting outgoing call");
        SipServer.invite(this, call, url);
        return call;
    }

    public synchronized void pauseAllCalls() {
        for (Call call : new ArrayList<>(calls)) {
            call.pause();
        }
    }

    /**
     * Only records the digit; Linphone plays the tone on the local speaker.
     */
    public void playDtmf(char dtmf, int duration) {
        settings.put("lastPlayedDtmf", dtmf);
    }

    /**
     * Makes a new room on every call; Linphone hands back the existing room for the same peer and
     * creates one only when there is none.
     */
    public ChatRoom getChatRoom(Address address) {
        return new ChatRoom(address);
    }

    // --- media

    public boolean micEnabled() {
        return micEnabled;
    }

    public void enableMic(boolean enable) {
        micEnabled = enable;
    }

    public void setMicGainDb(float gain) {
        settings.put("micGainDb", gain);
    }

    public void setNativeVideoWindowId(Object window) {
        videoWindow = window;
    }

    public Object getNativeVideoWindowId() {
        return videoWindow;
    }

    public void setNativePreviewWindowId(Object window) {
        previewWindow = window;
    }

    public Object getNativePreviewWindowId() {
        return previewWindow;
    }

    /**
     * Always true here; Linphone answers by whether it was built with video.
     */
    public boolean videoSupported() {
        return true;
    }

    public boolean videoEnabled() {
        return videoCapture || videoDisplay;
    }

    public void enableVideoCapture(boolean enable) {
        videoCapture = enable;
    }

    public void enableVideoDisplay(boolean enable) {
        videoDisplay = enable;
    }

    public void enableVideoPreview(boolean enable) {
        settings.put("videoPreview", enable);
    }

    public VideoActivationPolicy getVideoActivationPolicy() {
        return videoActivationPolicy;
    }

    public void setVideoActivationPolicy(VideoActivationPolicy policy) {
        videoActivationPolicy = policy;
    }

    public Transports getTransports() {
        return transports;
    }

    public void setTransports(Transports transports) {
        this.transports = transports;
    }

    public String getVideoDevice() {
        return videoDevice;
    }

    /**
     * A fixed list here; Linphone lists the cameras it finds on the device.
     */
    public String[] getVideoDevicesList() {
        return videoDevices.clone();
    }

    public void setVideoDevice(String device) {
        videoDevice = device;
    }

    public PayloadType[] getAudioPayloadTypes() {
        return audioPayloadTypes.clone();
    }

    public PayloadType[] getVideoPayloadTypes() {
        return videoPayloadTypes.clone();
    }

    public Config getConfig() {
        return config;
    }

    public void setPreferredVideoSizeByName(String name) {
        settings.put("videoSize", name);
    }

    public void setUploadBandwidth(int kbps) {
        settings.put("uploadBandwidth", kbps);
    }

    public void setDownloadBandwidth(int kbps) {
        settings.put("downloadBandwidth", kbps);
    }

    public void enableAdaptiveRateControl(boolean enable) {
        settings.put("adaptiveRateControl", enable);
    }

    public void enableDnsSrv(boolean enable) {
        settings.put("dnsSrv", enable);
    }

    public void enableEchoCancellation(boolean enable) {
        settings.put("echoCancellation", enable);
    }

    public void enableEchoLimiter(boolean enable) {
        settings.put("echoLimiter", enable);
    }

    public void setChatDatabasePath(String path) {
        settings.put("chatDatabasePath", path);
    }

    public void setIncTimeout(int seconds) {
        settings.put("incTimeout", seconds);
    }

    /**
     * Only stores the flag; Linphone also acts on it, refreshing or dropping registrations and
     * telling listeners through onNetworkReachable.
     */
    public void setNetworkReachable(boolean reachable) {
        settings.put("networkReachable", reachable);
    }

    public void setPlayFile(String path) {
        settings.put("playFile", path);
    }

    public void setRemoteRingbackTone(String path) {
        settings.put("remoteRingbackTone", path);
    }

    public void setRing(String path) {
        settings.put("ring", path);
    }

    public String getRing() {
        return (String) settings.get("ring");
    }

    public void setRootCa(String path) {
        settings.put("rootCa", path);
    }

    public void setStaticPicture(String path) {
        settings.put("staticPicture", path);
    }

    public void setUserAgent(String name, String version) {
        settings.put("userAgent", name + "/" + version);
    }

    /**
     * This stub never stores call logs, so nothing is cleared; Linphone erases its call history.
     */
    public void clearCallLogs() {
        settings.remove("callLogs");
    }
}
