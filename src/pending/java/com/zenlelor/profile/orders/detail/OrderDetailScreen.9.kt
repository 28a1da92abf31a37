package com.zenlelor.profile.orders.detail
