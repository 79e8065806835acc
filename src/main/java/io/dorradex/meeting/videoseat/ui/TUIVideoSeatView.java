package io.dorradex.meeting.videoseat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.R;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewBinding;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewFiveMemberBinding;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewFourMemberBinding;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewOneMemberBinding;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewScreenShareBinding;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewThreeMemberBinding;
import io.dorradex.meeting.databinding.ArmeetAnchorListViewTwoMemberBinding;
import io.dorradex.meeting.databinding.ArmeetItemMemberBinding;
import io.dorradex.meeting.videoseat.model.UserEntity;
import io.dorradex.meeting.videoseat.presenter.VideoSeatPresenter;
import io.dorradex.meeting.videoseat.ui.utils.ImageLoader;
import io.dorradex.meeting.videoseat.ui.view.CircleIndicator;
import io.dorradex.meeting.videoseat.ui.view.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ar.rtc.RtcEngine;

/**
 * The video seat grid, a page list (rv_list) whose pages use the member layout whose slot count
 * fits them (one: 1, two: 2, three: 5, four: 6, five: 7 slots; with a screen share running, up to
 * two seats use the screen-share layout). Up to MAX_LAYOUT_COUNT seats share one page; more switch
 * to list mode with PAGE_SIZE seats a page.
 */
public class TUIVideoSeatView extends RelativeLayout {
    private static final int MAX_LAYOUT_COUNT = 7;
    private static final int PAGE_SIZE = 6;

    public interface OnPageChangeListener {
        void onSetNum(int num);

        void onPageNum(int page);

        void onZoomLocal(String name);

        void onZoomRemote(String uid, String name);
    }

    private final ArmeetAnchorListViewBinding mBinding;
    private final VideoSeatPresenter mPresenter;
    private final Map<String, ArmeetItemMemberBinding> mSeatBindings = new HashMap<>();
    private final PageAdapter mPageAdapter = new PageAdapter();
    private final LinearLayoutManager mLayoutManager;
    private OnPageChangeListener mListener;
    private boolean mShowList;
    private boolean mScreenShare;
    private int mPageCount;
    private int mCurrentPage;

    public TUIVideoSeatView(Context context, String roomId, RtcEngine rtcEngine,
                            MeetModel.MeetMode meetMode) {
        super(context);
        mBinding = ArmeetAnchorListViewBinding.inflate(LayoutInflater.from(context), this);
        // The meeting screen draws its own dots from onSetNum/onPageNum; this one only keeps
        // the count and position.
        mBinding.simpleView.setVisibility(GONE);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mBinding.rvList.setLayoutManager(mLayoutManager);
        mBinding.rvList.setAdapter(mPageAdapter);
        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int page = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (page >= 0) setCurrentPage(page);
            }
        });
        mPresenter = new VideoSeatPresenter(context, roomId, rtcEngine, meetMode, this);
        refreshSeats();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public CircleIndicator getCircleIndicator() {
        return mBinding.simpleView;
    }

    /**
     * True while the seats are shown as a paged list.
     */
    public boolean isShowList() {
        return mShowList;
    }

    public void notifyScreenShare(boolean isShare) {
        mScreenShare = isShare;
        refreshSeats();
    }

    public void muteCurPage() {
        for (UserEntity user : currentPageUsers()) {
            if (!user.isSelf()) mPresenter.stopPlayVideo(user.getUserId());
        }
    }

    public void unMuteCurPage() {
        for (UserEntity user : currentPageUsers()) {
            if (!user.isSelf()) mPresenter.startPlayVideo(user.getUserId());
        }
    }

    public void scrollToPage(int page) {
        if (!mShowList || page < 0 || page >= mPageCount) return;
        mBinding.rvList.scrollToPosition(page);
        setCurrentPage(page);
    }

    /**
     * Rebuilds the grid after a seat was added or removed.
     */
    public void refreshSeats() {
        if (mPresenter == null) return;
        int count = mPresenter.getData().size();
        mSeatBindings.clear();
        mBinding.tvNohost.setVisibility(count == 0 ? VISIBLE : GONE);
        mShowList = count > MAX_LAYOUT_COUNT;
        if (mShowList) {
            mPageCount = (count + PAGE_SIZE - 1) / PAGE_SIZE;
            if (mCurrentPage >= mPageCount) mCurrentPage = mPageCount - 1;
        } else {
            mPageCount = count == 0 ? 0 : 1;
            mCurrentPage = 0;
        }
        mPageAdapter.notifyDataSetChanged();
        mBinding.rvList.scrollToPosition(mCurrentPage);
        if (mShowList) {
            mBinding.simpleView.setPageNum(mPageCount);
            mBinding.simpleView.onPageScrolled(mCurrentPage, 0f);
            if (mListener != null) {
                mListener.onSetNum(mPageCount);
                mListener.onPageNum(mCurrentPage);
            }
        } else {
            mBinding.simpleView.setPageNum(0);
            mBinding.simpleView.onPageScrolled(0, 0f);
            if (mListener != null) {
                mListener.onSetNum(-1);
                mListener.onPageNum(-1);
            }
        }
    }

    /**
     * Redraws one seat; the payload "volume" or "audio" redraws only the microphone part.
     */
    public void updateSeat(int index, String payload) {
        if (mPresenter == null) return;
        List<UserEntity> data = mPresenter.getData();
        if (index < 0 || index >= data.size()) return;
        UserEntity user = data.get(index);
        ArmeetItemMemberBinding seat = mSeatBindings.get(user.getUserId());
        if (seat == null) return;
        if (payload == null) {
            bindSeatInfo(seat, user);
        } else {
            bindAudio(seat, user);
        }
    }

    private List<UserEntity> currentPageUsers() {
        return pageUsers(mCurrentPage);
    }

    /**
     * Without the list every seat is on the one page.
     */
    private List<UserEntity> pageUsers(int page) {
        List<UserEntity> data = mPresenter.getData();
        if (!mShowList) return new ArrayList<>(data);
        int from = Math.min(page * PAGE_SIZE, data.size());
        int to = Math.min(from + PAGE_SIZE, data.size());
        return new ArrayList<>(data.subList(from, to));
    }

    private void setCurrentPage(int page) {
        if (page == mCurrentPage) return;
        muteCurPage();
        mCurrentPage = page;
        unMuteCurPage();
        mBinding.simpleView.onPageScrolled(page, 0f);
        if (mListener != null) mListener.onPageNum(page);
    }

    private View buildPage(ViewGroup parent, List<UserEntity> users) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int n = users.size();
        View root;
        List<RelativeLayout> slots;
        if (mScreenShare && !mShowList && n <= 2) {
            ArmeetAnchorListViewScreenShareBinding b =
                    ArmeetAnchorListViewScreenShareBinding.inflate(inflater, parent, false);
            b.rlSelfShare.setVisibility(GONE);
            root = b.getRoot();
            slots = Arrays.asList(b.item1, b.item2);
        } else if (n == 1) {
            ArmeetAnchorListViewOneMemberBinding b =
                    ArmeetAnchorListViewOneMemberBinding.inflate(inflater, parent, false);
            root = b.getRoot();
            slots = Arrays.asList(b.item1);
        } else if (n == 2) {
            ArmeetAnchorListViewTwoMemberBinding b =
                    ArmeetAnchorListViewTwoMemberBinding.inflate(inflater, parent, false);
            root = b.getRoot();
            slots = Arrays.asList(b.item1, b.item2);
        } else if (n <= 5) {
            ArmeetAnchorListViewThreeMemberBinding b =
                    ArmeetAnchorListViewThreeMemberBinding.inflate(inflater, parent, false);
            root = b.getRoot();
            slots = Arrays.asList(b.item1, b.item2, b.item3, b.item4, b.item5);
        } else if (n == 6) {
            ArmeetAnchorListViewFourMemberBinding b =
                    ArmeetAnchorListViewFourMemberBinding.inflate(inflater, parent, false);
            root = b.getRoot();
            slots = Arrays.asList(b.item1, b.item2, b.item3, b.item4, b.item5, b.item6);
        } else {
            ArmeetAnchorListViewFiveMemberBinding b =
                    ArmeetAnchorListViewFiveMemberBinding.inflate(inflater, parent, false);
            root = b.getRoot();
            slots = Arrays.asList(b.item1, b.item2, b.item3, b.item4, b.item5, b.item6, b.item7);
        }
        for (int i = 0; i < slots.size(); i++) {
            RelativeLayout slot = slots.get(i);
            slot.removeAllViews();
            if (i < n) {
                slot.setVisibility(VISIBLE);
                bindSeat(inflater, slot, users.get(i));
            } else {
                slot.setVisibility(GONE);
            }
        }
        return root;
    }

    private void bindSeat(LayoutInflater inflater, RelativeLayout slot, UserEntity user) {
        ArmeetItemMemberBinding seat = ArmeetItemMemberBinding.inflate(inflater, slot, true);
        mSeatBindings.put(user.getUserId(), seat);
        VideoView videoView = user.getRoomVideoView();
        if (videoView != null) {
            videoView.setWaitBindGroup(seat.flContainer);
            videoView.refreshParent();
        }
        bindSeatInfo(seat, user);
        seat.getRoot().setOnClickListener(v -> {
            if (mListener == null) return;
            String name = user.getUserName() == null ? "" : user.getUserName();
            if (user.isSelf()) {
                mListener.onZoomLocal(name);
            } else {
                mListener.onZoomRemote(user.getUserId(), name);
            }
        });
    }

    private void bindSeatInfo(ArmeetItemMemberBinding seat, UserEntity user) {
        seat.tvUserName.setText(user.getUserName());
        ImageLoader.loadImage(getContext(), seat.imgUserHead, user.getUserAvatar(),
                R.drawable.armeet_head);
        if (user.getRole() == MeetModel.MeetRole.HOST) {
            seat.imgMaster.setImageResource(R.drawable.img_host);
            seat.imgMaster.setVisibility(VISIBLE);
        } else if (user.getRole() == MeetModel.MeetRole.COHOST) {
            seat.imgMaster.setImageResource(R.drawable.img_cohost);
            seat.imgMaster.setVisibility(VISIBLE);
        } else {
            seat.imgMaster.setVisibility(GONE);
        }
        // With video the stream covers the seat; without it the avatar shows.
        seat.flContainer.setVisibility(user.isVideoAvailable() ? VISIBLE : INVISIBLE);
        seat.imgUserHead.setVisibility(user.isVideoAvailable() ? GONE : VISIBLE);
        bindAudio(seat, user);
    }

    private void bindAudio(ArmeetItemMemberBinding seat, UserEntity user) {
        seat.imgSignal.setImageResource(user.isAudioAvailable()
                ? R.drawable.armeet_ic_mic_on : R.drawable.armeet_ic_mic_off);
        // Selected while the user is heard.
        seat.imgSignal.setSelected(user.isAudioAvailable() && user.getQuality() > 0);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            page.removeAllViews();
            List<UserEntity> users = pageUsers(position);
            if (users.isEmpty()) return;
            page.addView(buildPage(page, users), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public int getItemCount() {
            return mPageCount;
        }
    }
}
