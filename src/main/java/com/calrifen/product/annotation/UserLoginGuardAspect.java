/*
 * Wraps every execution of a method marked with UserLoginGuard: its body runs only when
 * ProductionControllerImp reports a logged-in user, otherwise the app controller is asked to open
 * the login page and the body is skipped. One shared instance acts as the aspect and is handed out
 * by aspectOf.
 */
package com.calrifen.product.annotation;

import com.obnolia.common.base.application.ControllerFactory;
import com.calrifen.product.controller.ProductionControllerImp;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class UserLoginGuardAspect {

    private static final UserLoginGuardAspect INSTANCE = new UserLoginGuardAspect();

    public static UserLoginGuardAspect aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.calrifen.product.annotation.UserLoginGuard * *(..))")//方法切入点
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")//在连接点进行方法替换
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        // When the reflected method lacks the annotation, neither the body nor the login page
        // runs.
        if (!method.isAnnotationPresent(UserLoginGuard.class)) {
            return;
        }
        //检查是否已登录
        boolean isLogined = ProductionControllerImp.getInstance().hasLogin();
        if (isLogined) {
            joinPoint.proceed();//执行原方法
        } else {
            ControllerFactory.getAppController().goLoginPage();
        }
    }

}
