/*
 * Endpoint URLs are built by concatenating a base host, taken from the "shop.server" system
 * property or a built-in fallback, with "/api/" and a path. Because interface fields are static
 * final, the property is read once when the interface is first used. Setting it later has no
 * effect. For example, login becomes host + "/api/login", and forgot_password becomes host +
 * "/api/auth/forgot-password". link_infromation is an absolute URL and does not depend on the
 * host. api_version is not part of any URL.
 */
package com.dalrarix.config;

public interface Api
{

	String api_version  = "v1", domain_name = System.getProperty("shop.server", "https://203.0.113.10:8989"), domain = domain_name + "/api/",
			contact_us = domain + "contact-us",
			userdetails = domain + "userdetails",register = domain + "register", login = domain + "login",
			logout = domain + "logout", check_social_id = domain + "check_social_id",social_login = domain + "social-login",
			set_token = domain + "set-token",verify_account = domain + "verify-account",resend_verification_email = domain + "resend-verification-email",
			store_status = domain + "store-status",notification_settings = domain + "notification-settings",
			update_payment_status = domain + "update-payment-status", get_banners = domain + "get-banners",
			place_order = domain + "place-order",my_orders = domain + "my-orders", cancel_order = domain + "cancel-order",
			order_details = domain + "order-details",search_products = domain + "search-products",store_sub_categories = domain + "store-sub-categories",
			store_categories = domain + "store-categories", update_device_token = domain + "update_device_token",
			edit_profile = domain + "edit-profile",change_password = domain + "change-password",notification_list = domain + "notification_list",
			domain_auth = domain + "auth/",forgot_password = domain_auth + "forgot-password", reset_password = domain_auth + "reset-password",
			product_details = domain + "product-details",
			link_infromation ="https://shop.example/"
			;
}
