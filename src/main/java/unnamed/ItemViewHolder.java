/*
 * RecyclerView row holder that resolves its root layout, icon and title views once when created,
 * so binding code can reuse them without repeated lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.congcong.account.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rootLayout;
    public ImageView iconView;
    public TextView titleView;


    public ItemViewHolder(View itemView) {
        super(itemView);

        // These casts throw if the ids name views of other types.
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootLayout);
        iconView = (ImageView) itemView.findViewById(R.id.iconView);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
    }


}
