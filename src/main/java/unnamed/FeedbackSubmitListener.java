package unnamed;

import android.view.View;

import com.tools.congcong.view.FeedBackActivity;

import okhttp3.FormBody;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedbackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only non-empty feedback is posted, as the form field content. Empty input posts nothing
        // and passes a prompt string to the base activity's showMessage.
        if (FeedBackActivity.getContentInput(activity).getText().length() > 0) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("content", FeedBackActivity.getContentInput(activity).getText());
            String url = ApiConfig.getUrl() + "/ex/personal/userFeedback";
            activity.postForm(url, builder);
        } else {
            activity.showMessage(activity, "Silakan masukkan umpan balik", false);
        }
    }
}
