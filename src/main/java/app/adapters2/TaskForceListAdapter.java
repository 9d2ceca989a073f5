/*
 * Lists task force members one per row, showing each full name and avatar. A tap on a row's
 * container is reported to the listener given through setListener. Each holder keeps the member it
 * last bound, so onClick can pass that member and the current adapter position on.
 */
package app.adapters2;

import app.json.StringHelper;
import app.json.UiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.UserInitialView;

import java.util.List;

public final class TaskForceListAdapter extends RecyclerView.Adapter<TaskForceListAdapter.TaskForceViewHolder> {

    private final LayoutInflater inflater;
    private final List<TaskForce> taskForces;
    /**
     * Read when a tap happens, not when holders are built, so it can be set or replaced at any
     * time. It must be set before the first tap, because onClick calls it directly.
     */
    private ItemClickListener<TaskForce> listener;

    public TaskForceListAdapter(Context context, List<TaskForce> taskForces) {
        this.inflater = LayoutInflater.from(context);
        this.taskForces= taskForces;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskForceViewHolder holder, int position) {
            // Every row uses the same holder type, so binding needs no dispatch.
            TaskForceViewHolder.bind(holder,taskForces.get(position));
    }

    @NonNull
    @Override
    public TaskForceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskForceViewHolder(inflater.inflate(R.layout.recycler_all_task_force_list_layout, parent, false));
    }

    public void setListener(ItemClickListener<TaskForce> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return taskForces != null ? taskForces.size() :0;
    }

    /**
     * This is an inner class, so onClick can read the adapter's current listener field.
     */
    final class TaskForceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatTextView nameView;
        private final UserInitialView avatarView;
        /**
         * Replaced on each bind, so a recycled holder reports the member it currently shows.
         */
        private TaskForce taskForce;
        private final LinearLayout container;

        TaskForceViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.task_force_name_view);
            avatarView = view.findViewById(R.id.user_initials_avatar_view);
            container = view.findViewById(R.id.container);
            // Only the container is registered for clicks; onClick still checks the id before
            // acting.
            container.setOnClickListener(this);
        }

        static void bind(TaskForceViewHolder holder, TaskForce taskForce) {
            holder.bindTaskForce(taskForce);
        }
        /**
         * Adds CENTER_VERTICAL to the name's layout params. The cast needs the name view's parent
         * to be a RelativeLayout. This runs on every bind; adding the rule again leaves it set.
         */
        private void centerVertically() {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            nameView.setLayoutParams(layoutParams);
        }

        private void bindTaskForce(TaskForce taskForce){
            this.taskForce = taskForce;
            centerVertically();
            // The full name is built twice, once for the text and once for the initials.
            UiUtils.setTextIfPresent(nameView,formatFullName(taskForce));
            avatarView.loadImage(taskForce.getProfileImageUrl(),StringHelper.getInitials(formatFullName(taskForce)));
        }

        @NonNull
        private String formatFullName(TaskForce taskForce) {
            // String concatenation turns a null name part into the text "null". For example, first
            // name "Ann" with a null last name gives "Ann null".
            return taskForce.getFirstName() +" "+ taskForce.getLastName();
        }

        @Override
        public void onClick(View v) {
            if (R.id.container == v.getId()) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the row was removed
                // or a layout is pending.
                listener.onItemClick(taskForce,v,getAdapterPosition());
            }
        }
    }
}
