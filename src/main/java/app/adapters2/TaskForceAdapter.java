/*
 * Shows task force members as avatar items, except that position 5 always shows a fixed image
 * holder instead. getItemViewType returns 0 or 1, onCreateViewHolder turns 1 into an initials
 * avatar and any other value into the image holder, and onBindViewHolder dispatches on the
 * holder's class. Each avatar sets its left margin from whether it is the first item.
 */
package app.adapters2;

import app.json.StringHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.support.views.UserInitialView;

import java.util.List;

public class TaskForceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<TaskForce> taskForces;

    public TaskForceAdapter(Context context, List<TaskForce> taskForces) {
        this.context = context;
        this.taskForces = taskForces;
    }

    @Override
    public int getItemCount() {
        // Every list entry counts toward the size, including index 5. The member at that index is
        // never displayed, because the image holder ignores the list item.
        return taskForces != null ?taskForces.size() :0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item at position 5 uses the image holder instead of an avatar.
        return position==5?0:1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof UserInitialViewHolder) {
            // The position is passed down so the holder can choose its margin.
            UserInitialViewHolder.bind((UserInitialViewHolder) holder, taskForces.get(position), position);
        }else if(holder instanceof ImageViewHolder){
            ImageViewHolder.bind((ImageViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new inflater is obtained from the stored context on each call.
        LayoutInflater inflater = LayoutInflater.from(context);
        if(viewType == 1){
            return new UserInitialViewHolder(inflater.inflate(R.layout.user_initials_view_layout, parent, false));

        }
        // View type 0, and any value other than 1, reaches this line.
        return  new ImageViewHolder(inflater.inflate(R.layout.task_force_image_holder_layout, parent, false));
    }

    final class UserInitialViewHolder extends RecyclerView.ViewHolder {

        private final UserInitialView initialView;

        UserInitialViewHolder(@NonNull View itemView) {
            super(itemView);
            this.initialView = itemView.findViewById(2131362403);
        }

        /**
         * Forwards to the instance method with the member and its position.
         */
        static void bind(UserInitialViewHolder holder, TaskForce taskForce, int position) {
            holder.bindTaskForce(taskForce, position);
        }

        private void bindTaskForce(TaskForce taskForce, int position) {
            // Initials come from the first and last name joined by one space. Both the image URL
            // and the initials go to the view, which decides what it shows.
            initialView.loadImage(taskForce.getProfileImageUrl(), StringHelper.getInitials(taskForce.getFirstName() + " " + taskForce.getLastName()));
            // The first item gets a left margin of 24 raw pixels, since setMargins takes pixels
            // and not dp. Every later item gets the default_negative_margins dimension. Holders
            // are recycled, so both branches must set the margin; otherwise a holder reused away
            // from position 0 would keep the 24.
            if (position == 0) {
                // This cast works only while initialView is the item's root view, because only
                // direct children of a RecyclerView carry RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) initialView.getLayoutParams();
                layoutParams.setMargins(24, 0, 0, 0);
                initialView.setLayoutParams(layoutParams);
                return;
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) initialView.getLayoutParams();
            layoutParams.setMargins(initialView.getContext().getResources().getDimensionPixelSize(R.dimen.default_negative_margins), 0, 0, 0);
            initialView.setLayoutParams(layoutParams);
        }
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder{

        private final AppCompatImageView imageView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.more_forces_view);
        }
        static void bind(ImageViewHolder holder) {
            holder.showImage();
        }

        private void showImage(){
            // Sets the image visible on every bind; nothing in this adapter hides it again.
            imageView.setVisibility(View.VISIBLE);
        }
    }

}
