/*
 * Applies a notice response to MainActivity's marquee view. Code 0 with data shows the marquee and
 * sets a one-item notice list, and code 0 without data hides it. Any other code shows the response
 * message as a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.tools.congcong.application.MyApplication;
import com.tools.congcong.network.bean.NoticeInfo;
import com.tools.congcong.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeRunnable implements Runnable {

    public final MainActivity.NoticeCallback holder;
    public final Object response;

    public NoticeRunnable(MainActivity.NoticeCallback holder, Object response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        // The response must be a NoticeInfo; the cast throws otherwise.
        final NoticeInfo info = (NoticeInfo) this.response;
        if( info.getCode()==0){
            if(info.getData()!=null){
                MainActivity.getMarqueeView(holder.activity).setVisibility(View.VISIBLE);
                List list=new ArrayList();
                list.add(info.getData());
                MainActivity.getMarqueeView(holder.activity).setNotices(list);
            }else{
                // INVISIBLE hides the marquee but keeps its layout space, unlike GONE.
                MainActivity.getMarqueeView(holder.activity).setVisibility(View.INVISIBLE);
            }
        }else{
            Toast.makeText(MyApplication.getContext(), info.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
