/*
 * Runs a face liveness check and passes its outcome to the host certification activity. Detection
 * starts in onResume and is released in onPause, so each return to the screen begins a new run. As
 * LivenessListener, the fragment receives the detector's progress: the current action is kept and
 * shown as a tip, and frame warnings override that tip until the face is back in action. On
 * success it asks the view for its data, which returns through onResult or onResultWithMessage as
 * LivenessCallback. Both outcomes cast getActivity() to CertificationLivenessActivity, so the
 * fragment needs that host.
 */
package com.tools.congcong.view.liveness;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.congcong.R;
import com.tools.congcong.view.CertificationLivenessActivity;

import ai.advance.liveness.lib.Detector;
import ai.advance.liveness.lib.LivenessView;
import ai.advance.liveness.lib.http.entity.ResultEntity;
import unnamed.LivenessCallback;
import unnamed.LivenessDialogClickListener;

/**
 * The liveness check: runs the detector while shown, tells the user each action and warning, and
 * hands the result to the certification screen.
 */
public class LivenessFragment extends Fragment implements LivenessView.LivenessListener, LivenessCallback {

    public LivenessView livenessView;
    public TextView tipText;
    /**
     * Last action from onDetectionActionChanged. It is null until the first one, and showActionTip
     * shows nothing while it is null.
     */
    public Detector.DetectionType detectionType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveness, container, false);
        livenessView = view.findViewById(R.id.liveness_view);
        tipText = view.findViewById(R.id.tv_liveness_tip);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with release in onPause. This fragment is passed as the listener, so every
        // detector callback below comes back here.
        livenessView.startDetection(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        livenessView.release();
    }

    @Override
    public void onDetectorInitStart() {
        tipText.setText(R.string.liveness_init);
    }

    /**
     * A service that can't start is reported in a dialog; its button closes the certification.
     */
    @Override
    public void onDetectorInitComplete(boolean isValid, String errorCode, String message) {
        // A valid start shows nothing. The tip keeps the init text until the first action or
        // warning arrives.
        if (!isValid) {
            // With setCancelable(false), back presses and outside taps do not close the dialog.
            // The only way out is the button, whose listener gets this fragment and the error
            // code.
            new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.liveness_confirm, new LivenessDialogClickListener(this, errorCode))
                    .show();
        }
    }

    @Override
    public void onDetectionActionChanged(Detector.DetectionType detectionType) {
        // Kept so that a later FACEINACTION warning can bring back this action's tip.
        this.detectionType = detectionType;
        showActionTip();
    }

    @Override
    public void onDetectionFrameStateChanged(Detector.WarnCode warnCode) {
        // Warn codes without a case leave the current tip as it is.
        switch (warnCode) {
            case FACEMISSING:
                tipText.setText(R.string.liveness_face_missing);
                break;
            case FACESMALL:
                tipText.setText(R.string.liveness_face_small);
                break;
            case FACELARGE:
                tipText.setText(R.string.liveness_face_large);
                break;
            case FACENOTCENTER:
                tipText.setText(R.string.liveness_face_not_center);
                break;
            case FACENOTFRONTAL:
                tipText.setText(R.string.liveness_face_not_frontal);
                break;
            case FACENOTSTILL:
                tipText.setText(R.string.liveness_face_not_still);
                break;
            case FACECAPTURE:
                tipText.setText(R.string.liveness_face_capture);
                break;
            case FACEINACTION:
                // The face is in position again, so the tip returns to the current action instead
                // of a warning.
                showActionTip();
                break;
            default:
                break;
        }
    }

    public void showActionTip() {
        if (detectionType == null) {
            return;
        }
        // Action types other than these three leave the tip unchanged.
        switch (detectionType) {
            case POS_YAW:
                tipText.setText(R.string.liveness_pos_yaw);
                break;
            case MOUTH:
                tipText.setText(R.string.liveness_mouth);
                break;
            case BLINK:
                tipText.setText(R.string.liveness_blink);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetectionSuccess() {
        // Success only starts fetching the result. The host is told when onResult or
        // onResultWithMessage arrives.
        livenessView.getLivenessData(this);
    }

    @Override
    public void onDetectionFailed(Detector.DetectionFailedType failedType, Detector.DetectionType detectionType) {
        // A string resource id. Failure types without a case fall back to the generic failure
        // text.
        int message;
        switch (failedType) {
            case FACEMISSING:
                message = R.string.liveness_failed_face_missing;
                break;
            case TIMEOUT:
                message = R.string.liveness_failed_timeout;
                break;
            case MULTIPLEFACE:
                message = R.string.liveness_failed_multiple_face;
                break;
            case MUCHMOTION:
                message = R.string.liveness_failed_much_motion;
                break;
            case WEAKLIGHT:
                message = R.string.liveness_failed_weak_light;
                break;
            case STRONGLIGHT:
                message = R.string.liveness_failed_strong_light;
                break;
            default:
                message = R.string.liveness_failed;
                break;
        }
        ((CertificationLivenessActivity) getActivity()).onLivenessFailed(getString(message));
    }

    /**
     * The detection stopped before its result came; it starts again when the screen is shown.
     */
    @Override
    public void onCancel() {
        // Shows the same init text as onDetectorInitStart.
        tipText.setText(R.string.liveness_init);
    }

    /**
     * The entity itself is not read. The host gets the bitmap captured by the view.
     */
    @Override
    public void onResult(ResultEntity resultEntity) {
        ((CertificationLivenessActivity) getActivity()).onLivenessResult(livenessView.getLivenessBitmap());
    }

    /**
     * A result that comes with a message is reported to the host as a failure with that message.
     */
    @Override
    public void onResultWithMessage(ResultEntity resultEntity, String message) {
        ((CertificationLivenessActivity) getActivity()).onLivenessFailed(message);
    }
}
