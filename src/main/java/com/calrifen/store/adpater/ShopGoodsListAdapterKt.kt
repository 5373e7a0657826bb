package com.calrifen.store.adpater
