/* Stand-in for Linphone's CoreListener (the SIP stack, not served by Maven Central): the core's events; each has an empty default. */
package org.linphone.core;

/**
 * Every method has an empty default here, so a listener may skip any of them; in Linphone the
 * interface leaves them all to implement and CoreListenerStub supplies the empty bodies.
 */
public interface CoreListener {
    default void onGlobalStateChanged(Core core, GlobalState state, String message) {
    }

    default void onConfiguringStatus(Core core, ConfiguringState state, String message) {
    }

    default void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    default void onFriendListCreated(Core core, FriendList friendList) {
    }

    default void onFriendListRemoved(Core core, FriendList friendList) {
    }

    default void onVersionUpdateCheckResultReceived(Core core, VersionUpdateCheckResult result, String version, String url) {
    }

    default void onAuthenticationRequested(Core lc, AuthInfo authInfo, AuthMethod method) {
    }

    default void onRegistrationStateChanged(Core lc, ProxyConfig cfg, RegistrationState state, String message) {
    }

    default void onCallStatsUpdated(Core lc, Call call, CallStats stats) {
    }

    default void onCallEncryptionChanged(Core lc, Call call, boolean mediaEncryptionEnabled, String authenticationToken) {
    }

    default void onNotifyReceived(Core lc, Event linphoneEvent, String notifiedEvent, Content body) {
    }

    default void onTransferStateChanged(Core lc, Call transfered, Call.State s) {
    }

    default void onSubscriptionStateChanged(Core lc, Event linphoneEvent, SubscriptionState state) {
    }

    default void onNotifyPresenceReceivedForUriOrTel(Core lc, Friend lf, String uriOrTel, PresenceModel model) {
    }

    default void onMessageReceived(Core lc, ChatRoom cr, ChatMessage message) {
    }

    default void onMessageReceivedUnableDecrypt(Core lc, ChatRoom cr, ChatMessage message) {
    }

    default void onNewSubscriptionRequested(Core core, Friend friend, String url) {
    }

    default void onBuddyInfoUpdated(Core lc, Friend lc_friend) {
    }

    default void onCallLogUpdated(Core lc, CallLog newcl) {
    }

    default void onChatRoomStateChanged(Core lc, ChatRoom cr, ChatRoom.State state) {
    }

    default void onQrcodeFound(Core lc, String result) {
    }

    default void onCallCreated(Core core, Call call) {
    }

    default void onDtmfReceived(Core lc, Call call, int dtmf) {
    }

    default void onIsComposingReceived(Core lc, ChatRoom cr) {
    }

    default void onMessageSent(Core lc, ChatRoom cr, ChatMessage message) {
    }

    default void onPublishStateChanged(Core lc, Event ev, PublishState state) {
    }

    default void onInfoReceived(Core lc, Call call, InfoMessage msg) {
    }

    default void onSubscribeReceived(Core lc, Event lev, String subscribeEvent, Content body) {
    }

    default void onReferReceived(Core core, String referTo) {
    }

    default void onNotifyPresenceReceived(Core lc, Friend lf) {
    }

    default void onNetworkReachable(Core core, boolean reachable) {
    }

    default void onChatRoomRead(Core core, ChatRoom chatRoom) {
    }

    default void onChatRoomSubjectChanged(Core core, ChatRoom chatRoom) {
    }

    default void onLogCollectionUploadProgressIndication(Core core, int offset, int total) {
    }

    default void onLogCollectionUploadStateChanged(Core core, Core.LogCollectionUploadState state, String info) {
    }

    default void onEcCalibrationResult(Core core, EcCalibratorStatus status, int delayMs) {
    }

    default void onEcCalibrationAudioInit(Core core) {
    }

    default void onEcCalibrationAudioUninit(Core core) {
    }
}
