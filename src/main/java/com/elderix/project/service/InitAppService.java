package com.elderix.project.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Started once from MyApp.onCreate for work kept off the main thread at start-up. MyApp already
 * sets up everything this tree uses on its own, so there is nothing left for it to do.
 */
public class InitAppService extends IntentService {

    public InitAppService() {
        super("InitAppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
