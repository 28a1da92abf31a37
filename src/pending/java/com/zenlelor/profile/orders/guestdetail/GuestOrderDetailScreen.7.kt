package com.zenlelor.profile.orders.guestdetail
