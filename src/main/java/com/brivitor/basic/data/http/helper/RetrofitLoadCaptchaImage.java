package com.brivitor.basic.data.http.helper;

public class RetrofitLoadCaptchaImage {
}
