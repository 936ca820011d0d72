/*
 * Builds a runtime permission request through chained setters and runs it in request. request
 * checks each permission. If none is missing, the callback hears granted at once; if no
 * FragmentActivity can be reached from the context, or that activity is finishing, it hears
 * denied. Otherwise a UI-less RequestFragment is added that carries only the missing permissions,
 * the callback and the denial text. The fragment asks the system in onCreate, reports one combined
 * answer and removes itself. Setters must run before request, because the fragment is handed the
 * field values at that moment.
 */
package com.solnorio.android.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solnorio.android.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request: {@code PermissionManager.with(context).permissions(...).callback(cb).request()}.
 * When every permission is already held the callback is told at once; otherwise the system dialog
 * is asked for through a headless fragment of the activity, and the callback gets the answer.
 * Without an activity to ask from, the request is denied.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "com.solnorio.android.permission.request";

    private final Context mContext;
    /**
     * Empty rather than null, so a request with no permissions set loops over nothing and reports
     * granted.
     */
    private String[] mPermissions = new String[0];
    private PermissionCallback mCallback;
    private String mRationale;
    private String mDeniedMessage;

    private PermissionManager(Context context) {
        mContext = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    public PermissionManager permissions(String... permissions) {
        mPermissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public PermissionManager callback(PermissionCallback callback) {
        mCallback = callback;
        return this;
    }

    /** Text shown (as a toast) when the system is about to ask for the permissions. */
    public PermissionManager rationale(String rationale) {
        mRationale = rationale;
        return this;
    }

    /** Text shown (as a toast) when the user refuses. */
    public PermissionManager deniedMessage(String deniedMessage) {
        mDeniedMessage = deniedMessage;
        return this;
    }

    public void request(String... permissions) {
        permissions(permissions);
        request();
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            // Only permissions not yet held are collected. For example, asking for camera and
            // storage while camera is already granted sends only storage to the fragment.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (mCallback != null) {
                mCallback.onPermissionGranted();
            }
            return;
        }
        FragmentActivity activity = findActivity(mContext);
        // With no activity able to host the fragment, the request ends as denied instead of
        // staying unanswered.
        if (activity == null || activity.isFinishing()) {
            if (mCallback != null) {
                mCallback.onPermissionDenied();
            }
            return;
        }
        if (!TextUtils.isEmpty(mRationale)) {
            Toast.makeText(activity, mRationale, Toast.LENGTH_SHORT).show();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = missing.toArray(new String[0]);
        fragment.mCallback = mCallback;
        fragment.mDeniedMessage = mDeniedMessage;
        FragmentManager fm = activity.getSupportFragmentManager();
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers until a FragmentActivity turns up. An application context
        // ends the loop and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks the system for the permissions and removes itself once answered. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        /**
         * These are set directly by request before the fragment is added. They are never saved, so
         * they are null after recreation.
         */
        String[] mPermissions;
        PermissionCallback mCallback;
        String mDeniedMessage;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                // recreated after process death: nobody waits for the answer any more
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array counts as denied. Otherwise every entry must be granted for
            // the whole request to count as granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (mCallback != null) {
                if (granted) {
                    mCallback.onPermissionGranted();
                } else {
                    mCallback.onPermissionDenied();
                }
            }
            if (!granted && !TextUtils.isEmpty(mDeniedMessage) && getContext() != null) {
                Toast.makeText(getContext(), mDeniedMessage, Toast.LENGTH_SHORT).show();
            }
            // The callback has already run by this point, so a result that arrives after the
            // fragment detaches still reaches the caller. Removal happens only while the fragment
            // is attached.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
