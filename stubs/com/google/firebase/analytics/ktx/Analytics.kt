// Stand-in for firebase-analytics-ktx (com.google.firebase.analytics.ktx), which no registry serves:
// the `Firebase.analytics` extension, answered by the served FirebaseAnalytics of the default app.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
