/* Stand-in for Firebase's start-up options; FirebaseApp (the stand-in) logs them. */
package com.google.firebase;

public class FirebaseOptions {

    private final String text;

    private FirebaseOptions(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class Builder {

        private final StringBuilder text = new StringBuilder();

        /**
         * This stub appends, so a key set twice shows up twice, whereas the real builder keeps
         * only the last value.
         */
        private Builder set(String key, String value) {
            text.append(key).append('=').append(value).append(' ');
            return this;
        }

        public Builder setApiKey(String value) {
            return set("apiKey", value);
        }

        public Builder setApplicationId(String value) {
            return set("applicationId", value);
        }

        public Builder setDatabaseUrl(String value) {
            return set("databaseUrl", value);
        }

        public Builder setGcmSenderId(String value) {
            return set("gcmSenderId", value);
        }

        public Builder setProjectId(String value) {
            return set("projectId", value);
        }

        public Builder setStorageBucket(String value) {
            return set("storageBucket", value);
        }

        /**
         * This stub builds without checks, unlike Firebase, which rejects an empty application id.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(text.toString().trim());
        }
    }
}
