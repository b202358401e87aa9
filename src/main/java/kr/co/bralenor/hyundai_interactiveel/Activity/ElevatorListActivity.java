/*
 * Shows the stored elevators in a list with a header row before them and an add-elevator footer
 * after them. It loads the list from themeManager in initViews and reloads it on resume when the
 * stored list holds entries the current one lacks. Edit and delete results come back through
 * onActivityResult under request codes 1 and 2. Each result updates the list, saves it, shares it
 * with app and refreshes the default notification.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.elevator.ElevatorAddClickListener;
import app.elevator.ElevatorDeleteClickListener;
import app.elevator.ElevatorEditClickListener;
import app.model.Elevator;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorListActivity extends BaseActivity {
    /**
     * Replaced wholesale by themeManager.getElevators() in initViews and onResume, so the adapter,
     * which reads this field on every call, always sees the current object.
     */
    public ArrayList<Elevator> elevatorList = new ArrayList<>();

    @BindView(R.id.recyclerViewElevatorList)
    public RecyclerView mRecyclerViewElevatorList;

    public ElevatorAdapter adapter;

    /**
     * Holds the views of one elevator row; ids not in the inflated layout are left null.
     */
    public class ElevatorItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView favoritesImage;
        public TextView nameText;
        public TextView residenceFloorText;
        public TextView accessFloorText;
        public ImageView callDirectionImage;
        public TextView deleteText;

        public ElevatorItemHolder(View view) {
            super(view);

            this.itemLayout = view.findViewById(R.id.linearLayoutItem);
            this.favoritesImage = view.findViewById(R.id.imageViewFavorites);
            this.nameText = view.findViewById(R.id.textViewName);
            this.residenceFloorText = view.findViewById(R.id.textViewResidenceFloor);
            this.accessFloorText = view.findViewById(R.id.textViewAccessFloor);
            this.callDirectionImage = view.findViewById(R.id.imageViewCallDirection);
            this.deleteText = view.findViewById(R.id.textViewDelete);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public ImageView addImage;

        public FooterHolder(View view) {
            super(view);

            this.addImage = view.findViewById(R.id.imageViewAddElevator);

        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View view) {
            super(view);
        }
    }

    /**
     * Adapter positions: 0 is the header, 1 to n are elevators, n + 1 is the footer, where n is
     * elevatorList.size().
     */
    public class ElevatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ElevatorListActivity listActivity = ElevatorListActivity.this;

        @Override
        public int getItemCount() {
            // Two extra rows for header and footer; with 3 elevators the count is 5 and the footer
            // sits at position 4.
            return elevatorList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return 0;
            else if (position == elevatorList.size() + 1)
                return 2;
            else
                return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;

            if (viewType == 0) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.elevator_list_item_header, viewGroup, false);
                holder = new HeaderHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.elevator_list_item_footer, viewGroup, false);
                holder = new FooterHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.elevator_list_item, viewGroup, false);
                holder = new ElevatorItemHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ElevatorItemHolder) {
                ElevatorItemHolder item = (ElevatorItemHolder) holder;
                // Position minus one skips the header: position 2 shows elevatorList.get(1).
                Elevator elevator = elevatorList.get(position - 1);

                item.nameText.setText(elevator.name);
                item.residenceFloorText.setText(elevator.residenceFloor);
                item.accessFloorText.setText(elevator.accessFloor);
                // Direction 0 shows the up icon and any other value shows the down icon.
                item.callDirectionImage.setImageResource(elevator.direction == 0 ? R.drawable.up_icon : R.drawable.down_icon);
                item.favoritesImage.setImageResource(elevator.favorite ? R.drawable.set_star_icon2 : R.drawable.set_star_icon1);
                // The listeners get the adapter position, which is one more than the list index of
                // this elevator.
                item.itemLayout.setOnClickListener(new ElevatorEditClickListener(this, elevator, position));
                item.deleteText.setOnClickListener(new ElevatorDeleteClickListener(this, position));
            } else if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).addImage.setOnClickListener(new ElevatorAddClickListener(this));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elevator_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        elevatorList = themeManager.getElevators();

        mRecyclerViewElevatorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ElevatorAdapter();
        mRecyclerViewElevatorList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // containsAll compares with Elevator.equals, so a reload happens only when the stored list
        // has an element not found in the current one.
        if (!elevatorList.containsAll(themeManager.getElevators())) {
            elevatorList = themeManager.getElevators();

            adapter.notifyDataSetChanged();
        }

        // Runs on every resume, whether or not the list was reloaded.
        app.updateDefaultNotification();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Results other than RESULT_OK are ignored, and so is any request code besides 1 and 2.
        if (responseCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data == null || data.getSerializableExtra("elevator") == null) {
                    return;
                }

                Elevator elevator = (Elevator) data.getSerializableExtra("elevator");
                // A missing "idx" extra falls back to 0, the first elevator.
                int idx = data.getIntExtra("idx", 0);

                // Only one elevator may be favorite: every entry is cleared first, and the
                // incoming one keeps its flag when it replaces slot idx.
                if (elevator.favorite) {
                    for (Elevator item : elevatorList) {
                        item.favorite = false;
                    }

                    app.elevatorIndex = idx;
                }

                elevatorList.set(idx, elevator);

                adapter.notifyDataSetChanged();

                themeManager.saveElevators(elevatorList);
                // app.elevators now refers to this same list object, so later changes made here
                // are also seen through app.
                app.elevators = elevatorList;
            } else if (requestCode == 2) {
                if (data == null) {
                    return;
                }

                // Request 2 deletes the entry at idx, which defaults to 0. If the deleted entry
                // was the favorite, the first remaining entry becomes the favorite. elevatorIndex
                // then points at the favorite's new position, or 0 with none.
                int idx = data.getIntExtra("idx", 0);

                Elevator elevator = elevatorList.get(idx);
                elevatorList.remove(idx);

                // Example: with [A, B*, C] and idx 1, B is removed and A becomes favorite, so the
                // loop below sets elevatorIndex to 0.
                if (elevator != null && elevator.favorite) {
                    if (elevatorList.size() > 0) {
                        elevatorList.get(0).favorite = true;
                    }
                }

                themeManager.saveElevators(elevatorList);

                adapter.notifyDataSetChanged();

                app.elevators = elevatorList;
                // Reset to 0 first so an empty list or one without a favorite still gets a value;
                // if several are favorite, the last index wins.
                app.elevatorIndex = 0;
                for (int i = 0; i < elevatorList.size(); i++) {
                    if (elevatorList.get(i).favorite) {
                        app.elevatorIndex = i;
                    }
                }

            } else {
                return;
            }

            // Reached only for request codes 1 and 2 with RESULT_OK and the data present.
            app.updateDefaultNotification();
        }
    }
}
