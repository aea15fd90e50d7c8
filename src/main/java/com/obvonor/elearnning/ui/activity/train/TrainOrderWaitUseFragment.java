/*
 * Reuses the order-list fragment's screen and paging but asks for orders with orderState 1. It
 * sends the parent's current page and pageSize with each request.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.os.Bundle;

import com.obvonor.elearnning.constans.Contants;

import java.util.HashMap;
import java.util.Map;

/**
 * 待出行的火车票订单（待支付、已支付未出行）：与已出行列表相同，只是订单状态不同
 */
public class TrainOrderWaitUseFragment extends TrainOrderHaveUseFragment {

    public static TrainOrderWaitUseFragment newInstance() {
        Bundle args = new Bundle();
        TrainOrderWaitUseFragment fragment = new TrainOrderWaitUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("orderState", "1");
        params.put("pageIndex", page + "");
        params.put("pageSize", pageSize + "");
        // The parent's request code and presenter are reused, so the reply is handled wherever the
        // parent handles that code.
        presenter.getParams(getActivity(), HAVE_USE_TICKETS_CODE, false,
                Contants.SERVER + "person/railway/order/orderList", params);
    }
}
