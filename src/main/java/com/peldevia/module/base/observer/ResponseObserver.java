/*
 * Base RxJava observer that splits errors into business errors and technical errors. onError asks
 * a RetrofitException for a known server bean; when one exists, subclasses get it through
 * handleBusinessError and, if they decline, the throwable is posted on the default EventBus. Every
 * other error goes to handleError, which shows a toast with the text from ErrorMessages unless
 * shouldShowError returns false. onNext is left to subclasses.
 */
package com.peldevia.module.base.observer;

import com.peldevia.common.text.Logger;
import com.peldevia.module.base.a.AppSettings;
import com.peldevia.module.base.data.exception.ErrorMessages;
import com.peldevia.module.base.data.exception.RetrofitException;
import com.peldevia.module.base.data.model.ResponseBean;
import com.peldevia.module.base.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基础订阅器，完成基本的错误处理和事件分发逻辑
 * 通过event总线对业务逻辑错误进行事件分发(如session过期)。
 * 子类可选重写 handleBusinessError 和 handleError 来提示错误。
 * RX的错误处理是通过onError分发错误
 */

public abstract class ResponseObserver<T> implements Observer<T> {
    //子类重写
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    //子类重写
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        // Non-null only for a SERVER RetrofitException whose status is in ApiConfig.successCodes;
        // an HTTP 500 or a timeout gives null and takes the handleError path.
        ResponseBean serverError = extractServerBean(e);
        // When a subclass declines, the whole throwable is posted rather than the bean, so
        // EventBus subscribers receive the RetrofitException and can call getServerError or
        // isSessionExpired on it.
        if (serverError != null) {
            // 能解析的业务错误，交给继承者们去处理，如果不处理再使用默认解决方案：event bus
            if (!handleBusinessError(serverError)) {
                //使用event机制分发event
                EventBus.getDefault().post(e);
            }
        } else {
            //通用技术错误
            handleError(e);
        }

        if (e instanceof RetrofitException) {

        }
    }
    //子类可重写 处理错误
    public void handleError(Throwable e) {

        if (shouldShowError()) {

            ToastUtils.show(toUserMessage(e));

        }

    }

    //获取服务器返回的错误对象
    private ResponseBean extractServerBean(Throwable e) {
        if (e instanceof RetrofitException) {
            RetrofitException re = (RetrofitException) e;
            if (re.getKind() == RetrofitException.Kind.SERVER) {
                return re.getKnownServerError();
            }
        }
        return null;
    }

    //将错误转化成展示的消息

    protected String toUserMessage(Throwable e) {
        //调试模式下打印异常堆栈
        if (AppSettings.getLogEnabled()) {
            // Stack traces are printed only when AppSettings enables logging.
            e.printStackTrace();
        }

        Logger.debug("okhttp: e:" + e.getMessage());
        return ErrorMessages.resolveMessage(e);
    }

    // 当发生非系统级异常时，可在这里处理。否则交给继承者处理。
    // 系统级的的异常指：session过期等。
    // 子类重写
    public boolean handleBusinessError(ResponseBean serverError) {
        // Returning false by default sends every business error on to the event bus.
        return false;
    }

    protected boolean shouldShowError() {
        // A subclass returns false to suppress the toast while the rest of the error flow stays
        // the same.
        return true;
    }


}
