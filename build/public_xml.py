#!/usr/bin/env python3
"""Writes public.xml: each resource that res/ defines is pinned to the id that R.java gives its name."""
import os
import re
import sys

r_java, res_dir = sys.argv[1], sys.argv[2]

ids = {}
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.search(r'static final int (\w+) = (\d+);', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = int(m.group(2))

defined = {}
for folder in os.listdir(res_dir):
    kind = folder.split('-')[0]
    path = os.path.join(res_dir, folder)
    for name in os.listdir(path):
        text = open(os.path.join(path, name), encoding='utf-8', errors='replace').read() \
            if name.endswith('.xml') else ''
        if kind == 'values':
            for tag, res in re.findall(r'<(\w+(?:-\w+)?)\s[^>]*?name="([^"]+)"', text):
                if tag == 'item':
                    t = re.search(r'<item\s[^>]*?name="%s"[^>]*?type="(\w+)"' % re.escape(res), text) \
                        or re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"' % re.escape(res), text)
                    tag = t.group(1) if t else None
                elif tag == 'declare-styleable':
                    continue
                elif tag.endswith('-array'):
                    tag = 'array'
                if tag:
                    defined[(tag, res.replace('.', '_'))] = res
            for res in re.findall(r'<attr\s+name="([^":]+)"', text):
                defined[('attr', res)] = res
        else:
            res = os.path.splitext(name.replace('.9.', '.'))[0]
            defined[(kind, res)] = res
        for res in re.findall(r'@\+id/(\w+)', text):
            defined[('id', res)] = res

print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
    if (kind, name) in defined:
        if kind == 'id':  # aapt v1 pins an id only once a values file defines it
            print('    <item type="id" name="%s" />' % name)
        print('    <public type="%s" name="%s" id="0x%08x" />' % (kind, defined[(kind, name)], value))
print('</resources>')
