/*
 * Runs an in-app purchase from product lookup to confirmed payment. requestOrder fetches the
 * product if none was given, creates a server order and lets the user pick a payment method, then
 * requests a payment order and hands it to the WeChat SDK or to Alipay's PayTask. The outcome
 * arrives either through the handler (Alipay) or through an outside call to checkPayStatus. Both
 * paths lead to a server query of the order status, whose answer is shown in a PayStatusDialog.
 * Fields order, payOrder, payType, tradeNo and payStep carry state between these asynchronous
 * steps, so each step depends on earlier ones having stored their results.
 */
package com.selvirel.sla.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.selvirel.sla.model.OrderModel;
import com.selvirel.sla.model.OrderStatusModel;
import com.selvirel.sla.model.PayOrderModel;
import com.selvirel.sla.model.PayResult;
import com.selvirel.sla.model.SelectionModel;
import com.selvirel.sla.model.WordGoodModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.PayStatusDialog;
import com.selvirel.sla.ui.dialogs.PaymentSelectDialog;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.PayCallback;
import unnamed.PayCodes;
import unnamed.ToggleState2;

public class PaymentManager {

    private Context context;
    private static final int MSG_PAY_RESULT = 1;
    private WordGoodModel goods;
    private OrderModel order;
    /**
     * Set from the chosen item's type in the select dialog. -1 is assigned after a failure dialog
     * or a missing WeChat app, so checkPayStatus matches neither of its cases and does nothing.
     */
    private int payType;//1微信 0支付宝
    private PayCallback callback;
    private PayOrderModel payOrder;
    private String tradeNo;
    /**
     * Alipay progress: 1 once the PayTask thread starts, 2 after the first checkPayStatus call, 3
     * once a status query has been started or the handler has processed the result. At 3,
     * checkPayStatus does nothing for Alipay.
     */
    private int payStep = 0;
    private PayStatusDialog statusDialog;
    /**
     * Receives the Alipay result map posted from the worker thread in payByAliPay. The no-argument
     * Handler binds to the looper of the thread that constructs this manager, so the dialogs and
     * queries started here run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Stored because queryOrderStatus does nothing while tradeNo is null.
                    tradeNo = payResult.getTradeNo();
                    // 判断resultStatus 为"9000"则代表支付成功
                    int code = 2;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        code = 1;
                    }
                    // Step 3 keeps a later checkPayStatus call from querying the same Alipay
                    // payment again.
                    payStep = 3;
                    // Any status other than 9000 shows the failure dialog (status 2) at once. A
                    // success is first confirmed with a server status query before any dialog
                    // appears.
                    if (code == 2) {
                        showStatusDialog(code);
                    } else {
                        queryOrderStatus();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * No callback is set here, so the onPaySuccess and onConfirm notifications are skipped.
     */
    public PaymentManager(Context context, WordGoodModel goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * goods stays null, so requestOrder first fetches the product through requestGoods.
     */
    public PaymentManager(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void goBack() {
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).onBackPressed();
        }
    }

    /**
     * Without a product, this fetches one and returns; onGoodsResult calls back into this method
     * once goods is set. With a product, it creates a server order. Success and failure both go to
     * onOrderResult, which tells them apart with isSuccess.
     */
    public void requestOrder() {
        if (goods == null) {
            requestGoods();
            return;
        }
        if (context != null) {
            ServerApi.createOrder(context, goods.getId(), new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    onOrderResult((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    onOrderResult((ApiResult) data);
                }
            });
        }
    }

    /**
     * payType is sent as a string, so the select dialog must have set it before this call.
     */
    public void requestPayOrder(String orderId) {
        if (context != null && orderId != null) {
            ServerApi.payOrder(context, orderId, String.valueOf(payType), new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    onPayOrderResult((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    onPayOrderResult((ApiResult) data);
                }
            });
        }
    }

    private void requestGoods() {
        if (context != null) {
            ServerApi.getWordCapsuleMemberDetail(context, new FileCallback() {

                @Override
                public void onSuccess(Object data) {
                    onGoodsResult((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    onGoodsResult((ApiResult) data);
                }
            });
        }
    }

    /**
     * On success, stores the product and re-enters requestOrder. On failure, a result code of
     * 60000 marks the user VIP in AppConfig and AppSettings before the server message is toasted;
     * the two other result handlers below do the same.
     */
    private void onGoodsResult(ApiResult result) {
        if (result != null && context != null) {
            if (result.isSuccess() && result.data != null) {
                goods = (WordGoodModel) result.data;
                if (goods != null) {
                    requestOrder();
                }
                return;
            }
            if (result.code == 60000) {
                AppConfig.vipMember.setVip(true);
                AppSettings.setVip(true);
            }
            ToastUtils.showShort(context, result.message);
        }
    }

    /**
     * The stored order supplies the order id for both the payment request and the later status
     * query.
     */
    private void onOrderResult(ApiResult result) {
        if (result != null && context != null) {
            if (result.isSuccess() && result.data != null) {
                order = (OrderModel) result.data;
                showPaySelectDialog();
                return;
            }
            if (result.code == 60000) {
                AppConfig.vipMember.setVip(true);
                AppSettings.setVip(true);
            }
            ToastUtils.showShort(context, result.message);
        }
    }

    /**
     * The loading dialog shown when a method was picked is closed before the result is checked, so
     * it also closes on failure. payType 1 goes to WeChat; any other value goes to Alipay.
     */
    private void onPayOrderResult(ApiResult result) {
        if (context != null) {
            ((BaseActivity) context).cancelLoadingDialog();
        }
        if (result != null && context != null) {
            if (result.isSuccess() && result.data != null) {
                payOrder = (PayOrderModel) result.data;
                if (payType == 1) {
                    payByWeChat();
                } else {
                    payByAliPay();
                }
                return;
            }
            if (result.code == 60000) {
                AppConfig.vipMember.setVip(true);
                AppSettings.setVip(true);
            }
            ToastUtils.showShort(context, result.message);
        }
    }

    /**
     * Status 1 counts as paid: ToggleState2(true) is posted on the EventBus and the user is marked
     * VIP before the dialog is handled.
     */
    private void onOrderStatusResult(ApiResult result) {
        if (result != null && context != null) {
            if (result.isSuccess() && result.data != null) {
                OrderStatusModel model = (OrderStatusModel) result.data;
                int status = model.getShowStatus();
                if (status == 1) {
                    EventBus.getDefault().post(new ToggleState2(true));
                    AppConfig.vipMember.setVip(true);
                    AppSettings.setVip(true);
                }
                // An open dialog is updated in place while still pending, so a re-query from its
                // pending button reuses it; any other status replaces it.
                if (statusDialog != null && statusDialog.isShowing() && status == 0) {
                    statusDialog.setPayStatus(status);
                } else {
                    if (statusDialog != null && statusDialog.isShowing()) {
                        statusDialog.dismiss();
                    }
                    showStatusDialog(status);
                }
                return;
            }
            ToastUtils.showShort(context, result.message);
        }
    }

    /**
     * The query sends the id from order together with tradeNo; both outcomes go to
     * onOrderStatusResult.
     */
    private void queryOrderStatus() {
        if (context != null && payOrder != null && tradeNo != null) {
            ServerApi.getOrderStatus(context, order.getOrderId(), tradeNo, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    onOrderStatusResult((ApiResult) data);
                }

                @Override
                public void onFailure(Object data) {
                    onOrderStatusResult((ApiResult) data);
                }
            });
        }
    }

    /**
     * Builds a PayReq from the server-signed WeChat fields and sends it. Nothing here waits for
     * the outcome; checkPayStatus later decides from PayCodes.code whether to query the server.
     */
    private void payByWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, payOrder.getWechatPayModel().getAppid());
        if (!api.isWXAppInstalled()) {
            ((BaseActivity) context).showToast("未安装微信");
            // Resetting payType makes checkPayStatus ignore this attempt.
            payType = -1;
            return;
        }
        PayReq request = new PayReq();
        request.appId = payOrder.getWechatPayModel().getAppid();
        request.partnerId = payOrder.getWechatPayModel().getpId();
        request.prepayId = payOrder.getWechatPayModel().getPreId();
        request.packageValue = payOrder.getWechatPayModel().getPck();
        request.nonceStr = payOrder.getWechatPayModel().getNonce();
        request.timeStamp = payOrder.getWechatPayModel().getTime();
        request.sign = payOrder.getWechatPayModel().getSign();
        api.sendReq(request);
    }

    /**
     * Returns silently without Alipay data. payV2 blocks, so it runs on a pool thread and posts
     * its result map to handler as MSG_PAY_RESULT.
     */
    private void payByAliPay() {
        if (payOrder == null || payOrder.getAliPayModel() == null) {
            return;
        }
        final String sign = payOrder.getAliPayModel().getSign();
        ThreadUtil.submitToPool(new Runnable() {
            @Override
            public void run() {
                // Marks the Alipay flow as started, so the next checkPayStatus call only advances
                // the step.
                payStep = 1;
                PayTask alipay = new PayTask((BaseActivity) context);
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Picking a method shows the loading dialog, records payType and requests the payment order.
     * Cancel only dismisses the dialog, which ends the flow there.
     */
    private void showPaySelectDialog() {
        if (context != null) {
            new PaymentSelectDialog.PaymentSelectBuilder(context).setCancelable(true)
                    .setListener(new PaymentSelectDialog.PaymentSelectListener() {
                        @Override
                        public void onItemSelected(DialogInterface dialog, SelectionModel item) {
                            dialog.dismiss();
                            ((BaseActivity) context).showLoadingDialog();
                            payType = item.getType();
                            requestPayOrder(order.getOrderId());
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * The dialog is kept in statusDialog so onOrderStatusResult can update or replace it. The
     * button acts by status: 1 dismisses and calls onConfirm, 2 dismisses and resets payType, and
     * 0 leaves the dialog open and queries again.
     */
    private void showStatusDialog(final int status) {
        if (context != null) {
            statusDialog = new PayStatusDialog.Builder(context).setStatusCode(status).setListener(new PayStatusDialog.ClickListener() {
                @Override
                public void onButtonClick(DialogInterface dialog, View button) {
                    switch (status) {
                        case 1:
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onConfirm();
                            }
                            break;
                        case 2:
                            dialog.dismiss();
                            payType = -1;
                            break;
                        case 0:
                            queryOrderStatus();
                            break;
                    }
                }
            }).build();
            statusDialog.show();
            // onPaySuccess fires as soon as a success dialog is shown, before the user presses its
            // button.
            if (callback != null && status == 1) {
                callback.onPaySuccess();
            }
        }
    }

    /**
     * For Alipay (0), the first call after the PayTask thread starts only moves payStep from 1 to
     * 2. The next call at step 2 queries with payOrder's trade number and moves to 3. If the
     * handler already set step 3, both calls do nothing. For WeChat (1), a user-cancel code shows
     * the failure dialog, and any other code queries the server.
     */
    public void checkPayStatus() {
        switch (payType) {
            case 0:
                if (payStep == 1) {
                    payStep += 1;
                    break;
                }
                if (payStep == 2) {
                    tradeNo = payOrder.getTradeNo();
                    queryOrderStatus();
                    payStep = 3;
                }
                break;
            case 1:
                if (PayCodes.code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    showStatusDialog(2);
                    break;
                }
                tradeNo = payOrder.getTradeNo();
                queryOrderStatus();
                break;
        }
    }

    /**
     * A product set here lets requestOrder skip the fetch.
     */
    public void setGoods(WordGoodModel goods) {
        this.goods = goods;
    }
}
