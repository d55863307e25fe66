package cn.allelor;

// 铲地和犁地的逻辑，目前没有实现具体的功能
public class OKMShoveling_and_ploughing_Land {
}
